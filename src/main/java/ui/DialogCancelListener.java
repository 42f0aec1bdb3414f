package ui;

import android.content.DialogInterface;

/**
 * Cancel listener of the plain message dialogs (AppUtils.showMessageDialog). Type 0 makes sure a
 * cancelled dialog is closed.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
