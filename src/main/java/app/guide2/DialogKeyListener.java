package app.guide2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int variant;

    public DialogKeyListener(int i) {
        this.variant = i;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                // Only key-up (action 1) is handled. The down event passes through, so each press
                // acts once.
                if (keyEvent.getAction() != 1) {
                    return false;
                }
                // back and clear close the dialog; menu and search are only consumed
                if (i == 4 || i == 28) {
                    dialogInterface.cancel();
                    return true;
                }
                return i == 82 || i == 84;
            default:
                // Other variants consume back and search on both down and up without closing the
                // dialog.
                return i == 4 || i == 84;
        }
    }
}
