/*
 * Dialog button listener that cancels the dialog it is attached to. The type field is kept, but
 * every branch, including the default, does the same cancel.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
