package app.guide2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int variant;

    public DialogKeyListener(int variant) {
        this.variant = variant;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                // Only key-up is handled. The down event passes through, so each press acts once.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // back and clear close the dialog; menu and search are only consumed
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_CLEAR) {
                    dialogInterface.cancel();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH;
            default:
                // Other variants consume back and search on both down and up without closing the
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH;
        }
    }
}
