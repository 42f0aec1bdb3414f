/*
 * Handles taps on the privacy rows of the about screen, choosing the action by the index fixed at
 * construction. Index 0 opens the privacy policy page through
 * AboutGgmSettingsActivity.launchScreen and tags it with the current page name as the source
 * screen. Any other index shows the ad ID opt-out dialog.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.FragmentTransaction;
import android.content.Intent;

import app.consent.ClickListener;
import app.decode.util.AbstractDecoder;
import dialog.AdIdOptOutDialog;

import jp.co.miletro.ggm.android.activity.webview.PrivacyPolicyActivity;

public final class AboutGgmPrivacyClickListener implements ClickListener {

    public final int index;
    public final AboutGgmSettingsActivity activity;

    public AboutGgmPrivacyClickListener(AboutGgmSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        switch (index) {
            case 0: {
                final Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity));
                AboutGgmSettingsActivity.launchScreen(activity, intent);
                break;
            }
            default: {
                // The dialog is added only while the activity exists and is not finishing.
                // commitAllowingStateLoss lets the transaction go through even after the
                // activity's state has been saved.
                if (activity != null && !activity.isFinishing()) {
                    AdIdOptOutDialog dialog = new AdIdOptOutDialog();
                    FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                    transaction.add(dialog, "AdIdOptOut");
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
        }
    }
}
