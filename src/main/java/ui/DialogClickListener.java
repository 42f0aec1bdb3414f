package ui;

import android.content.DialogInterface;

/**
 * Button listener of the plain message dialogs (AppUtils.showMessageDialog). Type 0, the OK
 * button, closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
