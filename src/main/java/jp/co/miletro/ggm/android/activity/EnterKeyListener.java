/*
 * Hides the soft keyboard and takes focus off a password field when Enter is pressed, on one of
 * two password-entry screens chosen by the action flag. The activity passed in must match the
 * flag: flag 0 casts it to the inheriting-start screen and any other flag casts it to the
 * restore-start screen. A mismatch throws ClassCastException on the first key event.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.KeyEvent;
import android.view.View;

import com.dalvavan.gguide.android.activity.ActivityBase;

public final class EnterKeyListener implements View.OnKeyListener {

    public final int action;
    public final ActivityBase activity;

    public EnterKeyListener(ActivityBase activityBase, int flag) {
        super();

        action = flag;
        activity = activityBase;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean flag = false;
        FavoriteRestoreStartSettingsActivity activity;
        FavoriteInheritingStartSettingsActivity inheritingActivity;

        // Both branches do the same steps on different activity types, so a change to one usually
        // belongs in the other too.
        switch (action) {
            case 0:
                inheritingActivity = (FavoriteInheritingStartSettingsActivity) this.activity;
                // Only the key-down is consumed; the key-up and all other keys pass through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyboard is hidden with the field's own window token. The field is then
                    // made non-focusable, so the requestFocus that follows cannot give focus back
                    // to it and bring the keyboard up again.
                    inheritingActivity.inputMethodManager.hideSoftInputFromWindow(inheritingActivity.passwordInput.getWindowToken(), 0);
                    inheritingActivity.passwordInput.setFocusable(false);
                    inheritingActivity.passwordInput.setFocusableInTouchMode(false);
                    inheritingActivity.passwordInput.requestFocus();
                    flag = true;
                }
                break;
            default:
                activity = (FavoriteRestoreStartSettingsActivity) this.activity;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
                    activity.passwordInput.setFocusable(false);
                    activity.passwordInput.setFocusableInTouchMode(false);
                    activity.passwordInput.requestFocus();
                    flag = true;
                }
                break;
        }

        // Returning true marks the event as consumed; false lets the view handle it as usual.
        return flag;
    }

}
