/*
 * Makes a text field on the restore settings screen editable on tap, with type 0 picking the code
 * field and any other value picking the password field. On the first tap it makes the field
 * focusable, moves focus to it and asks the input method to show the keyboard.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

public final class FavoriteRestoreTapListener implements View.OnClickListener {

    public final int fieldType;
    public final FavoriteRestoreStartSettingsActivity activity;

    public FavoriteRestoreTapListener(FavoriteRestoreStartSettingsActivity activity, int type) {
        this.fieldType = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = this.fieldType;
        FavoriteRestoreStartSettingsActivity a = this.activity;
        switch (type) {
            case 0: {
                // Runs only while the field is not focusable, so later taps on an already enabled
                // field do nothing.
                if (!a.codeInput.isFocusable()) {
                    a.codeInput.setFocusableInTouchMode(true);
                    a.codeInput.setFocusable(true);
                    a.codeInput.requestFocus();
                    // Asks for the keyboard against the tapped view v.
                    a.inputMethodManager.showSoftInput(v, 0);
                }
                return;
            }
            // Any type other than 0 targets the password field.
            default: {
                if (!a.passwordInput.isFocusable()) {
                    a.passwordInput.setFocusableInTouchMode(true);
                    a.passwordInput.setFocusable(true);
                    a.passwordInput.requestFocus();
                    a.inputMethodManager.showSoftInput(v, 0);
                }
            }
        }
    }
}
