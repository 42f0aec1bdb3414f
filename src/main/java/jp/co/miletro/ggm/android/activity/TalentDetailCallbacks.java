/*
 * Implements header callbacks for the talent detail screen. A load failure shows a network error
 * dialog, and a register prompt resets the favorite button and header to the not-registered state.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;

import app.dialog.AlertDialogHelper;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;
import talent.TalentDetailHeaderListener;

public final class TalentDetailCallbacks implements TalentDetailHeaderListener {

    public final TalentDetailActivity activity;

    public TalentDetailCallbacks(TalentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoadError() {
        AppCompatActivity a = this.activity;
        String t = a.getResources().getString(R.string.error_text_network);
        String m = a.getResources().getString(R.string.error_text_load_data_failed);
        // The dialog's delegate wraps this callback object, so its button response comes back
        // through here.
        AlertDialogHelper.show(a, t, m, new CallbackDispatcher(this, 5));
    }

    @Override
    public void showRegisterPrompt() {
        // The button is made visible and given the register background and label, and the header's
        // reminder state is cleared to match.
        TalentDetailActivity a = this.activity;
        ((RelativeLayout) a.binding.favoriteButton).setVisibility(View.VISIBLE);
        ((RelativeLayout) a.binding.favoriteButton).setBackgroundResource(R.drawable.event_detail_reminder_register_round);
        ((TextView) a.binding.favoriteButtonText).setText(R.string.favorite_register);
        ((TalentDetailHeader) a.binding.header).setReminderState(false);
    }
}
