/*
 * Shows an alert dialog with a message, an optional title, a positive button and an optional
 * negative button. newInstance stores the texts in the arguments bundle, and onCreateDialog reads
 * them back, so the dialog can be rebuilt from its arguments. Button presses go through
 * DialogButtonClickListener to listener.
 */
package app.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.fragment.SimpleDialogFragment;

/**
 * メッセージを表示するダイアログ
 */
public final class MessageDialogFragment extends DialogFragment {
    /**
     * Set by the caller after newInstance; when it is null, buttons just dismiss.
     */
    public SimpleDialogFragment.DialogListener listener;

    /** インスタンスを生成する */
    public static MessageDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText) {
        MessageDialogFragment dialog = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positiveButtonText", positiveButtonText);
        arguments.putString("negativeButtonText", negativeButtonText);
        // Arguments are kept by the platform when the fragment is recreated, unlike fields such as
        // listener.
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = this.getArguments().getString("title");
        String message = this.getArguments().getString("message");
        String positiveButtonText = this.getArguments().getString("positiveButtonText");
        String negativeButtonText = this.getArguments().getString("negativeButtonText");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.GgmDialogTheme).setMessage(message).setPositiveButton(positiveButtonText, new DialogButtonClickListener(this, 0));
        // A null title leaves the dialog without a title bar.
        if (title != null) {
            builder.setTitle(title);
        }
        // Without negative text the dialog has only the positive button.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, new DialogButtonClickListener(this, 1));
        }
        return builder.create();
    }
}
