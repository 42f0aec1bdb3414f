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
                // Only key-up is handled. The down event passes through, so each press acts once.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // back and clear close the dialog; menu and search are only consumed
                if (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_CLEAR) {
                    dialogInterface.cancel();
                    return true;
                }
                return i == KeyEvent.KEYCODE_MENU || i == KeyEvent.KEYCODE_SEARCH;
            default:
                // Other variants consume back and search on both down and up without closing the
                // dialog.
                return i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_SEARCH;
        }
    }
}
