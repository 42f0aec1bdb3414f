/*
 * Forwards a button press in a MessageDialogFragment to that dialog's listener, then dismisses the
 * dialog.
 */
package app.view;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 marks the positive button; any other value is treated as the negative button.
     */
    public final int kind;
    public final MessageDialogFragment dialog;

    /** コンストラクタ */
    public DialogButtonClickListener(MessageDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // The listener may be unset, in which case the press only closes the dialog.
                if (this.dialog.listener != null) {
                    this.dialog.listener.positiveClick();
                }
                this.dialog.dismiss();
                break;
            }
            default: {
                if (this.dialog.listener != null) {
                    this.dialog.listener.negativeClick();
                }
                this.dialog.dismiss();
                break;
            }
        }
    }
}
