/*
 * Handles the two buttons of RejectionDialogFragment. Code 0 opens
 * FavoriteBroadCastSettingsActivity from the presenter's activity and then dismisses; any other
 * code only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity;

public final class RejectionClickListener implements View.OnClickListener {

    public final int which;
    public final RejectionDialogFragment dialog;
    public RejectionClickListener(final RejectionDialogFragment dialog, final int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        switch (which) {
            // dialog.presenter must be set before the tap, or this branch throws
            // NullPointerException. The Intent is built with the application context but started
            // from the activity.
            case 0:
                // → 設定画面
                final ActivityFinisher presenter = dialog.presenter;
                final Context context = GGMApplication.instance;
                final Intent intent = new Intent(context, FavoriteBroadCastSettingsActivity.class);
                presenter.holder.activity.startActivity(intent);
                dialog.dismiss();
                break;
            default:
                // → dialogを閉じる
                dialog.dismiss();
                break;
        }
    }
}
