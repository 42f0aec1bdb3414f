/*
 * Routes focus changes of input fields to the restore or inheriting start-settings screens by a
 * type fixed at construction. Types 0 and 1 hand the focus state to the restore screen's static
 * handler. Any other type shows or hides the inheriting screen's tab bar.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import com.dalvavan.gguide.android.activity.ActivityBase;

public final class RestoreFocusChangeListener implements View.OnFocusChangeListener {

    public final int type;
    public final ActivityBase base;

    public RestoreFocusChangeListener(ActivityBase activity, int type) {
        this.type = type;
        this.base = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ActivityBase a = this.base;

        switch (type) {
            // Both field types share one handler, so focus changes on either field are treated the
            // same.
            case 0:
                FavoriteRestoreStartSettingsActivity.onInputFocusChanged((FavoriteRestoreStartSettingsActivity) a, hasFocus);
                return;

            case 1:
                FavoriteRestoreStartSettingsActivity.onInputFocusChanged((FavoriteRestoreStartSettingsActivity) a, hasFocus);
                return;

            // This branch requires the base to be a FavoriteInheritingStartSettingsActivity; any
            // other activity makes the cast throw.
            default:
                FavoriteInheritingStartSettingsActivity inheritingActivity = (FavoriteInheritingStartSettingsActivity) a;
                // Fades the tab bar back in once the input loses focus, hides it while focused
                if (!hasFocus) {
                    // tabBar2 is filled lazily from tabBar the first time focus is lost.
                    if (inheritingActivity.tabBar2 == null) {
                        inheritingActivity.tabBar2 = inheritingActivity.tabBar;
                    }
                    // Starting at zero alpha before making the bar visible avoids a one-frame
                    // flash at full opacity.
                    inheritingActivity.tabBar2.setAlpha(0.0F);
                    inheritingActivity.tabBar2.setVisibility(View.VISIBLE);
                    inheritingActivity.tabBar2.animate().alpha(1.0F).setDuration(inheritingActivity.shortAnimTime).setListener(null);
                    return;
                }
                // Gaining focus hides the bar at once, with no animation, and uses tabBar2 as it
                // is.
                inheritingActivity.tabBar2.setVisibility(View.GONE);
        }
    }
}
