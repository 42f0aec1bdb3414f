/*
 * Shows a custom layout with a settings button and an OK button, each wired to a
 * RejectionClickListener created once per fragment. The caller fills presenter before the settings
 * button is tapped. Arguments are read, but nothing from them is kept.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.activity.ActivityFinisher;

public final class RejectionDialogFragment extends DialogFragment {

    public static final int REQUEST_NONE = 0;

    public Button settingsButton;
    public Button okButton;

    /**
     * Set by the caller. Only the settings button reads it, to reach the activity that starts the
     * settings screen.
     */
    public ActivityFinisher presenter;
    public final RejectionClickListener settingsClickListener;
    public final RejectionClickListener okClickListener;
    {
        this.settingsClickListener = new RejectionClickListener(this, 0);
        this.okClickListener = new RejectionClickListener(this, 1);

    }

    @Override
    public void setArguments(final Bundle bundle) {
        if (bundle != null) {
            bundle.getString("EVENT_TITLE"); // Dead store
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).
                inflate(R.layout.dialog_favorite_rejiction, null);

        // 設定ボタン
        this.settingsButton = view.findViewById(R.id.fav_rejection_settings_btn);
        // OKボタン
        this.okButton = view.findViewById(R.id.fav_rejection_ok_btn);

        // イベントリスナー
        this.settingsButton.setOnClickListener(this.settingsClickListener);
        // findViewById returns null if the layout lacks either id, and then the setOnClickListener
        // calls throw NullPointerException.
        this.okButton.setOnClickListener(this.okClickListener);

        // No builder buttons are added; the layout's own buttons close the dialog through the
        // listeners.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmReminderDialogTheme);

        builder.setView(view);
        return builder.create();
    }
}
