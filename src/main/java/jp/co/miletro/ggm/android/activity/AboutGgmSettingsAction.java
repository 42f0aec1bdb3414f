/*
 * Handles taps on the about screen's terms and user info rows, choosing by the index given at
 * construction. Index 0 opens the terms of use page. Every other index first records an
 * "about_app" behavior log with action user_info_tap, then opens UserIdActivity. Both paths tag
 * the intent with the current page name under OLD_LOG_FROM_SCREEN and start it through
 * AboutGgmSettingsActivity.launchScreen.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

import app.consent.ClickListener;
import app.decode.util.AbstractDecoder;
import app.tracking.BehaviorLogRecorder;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.activity.webview.TermsOfUseActivity;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class AboutGgmSettingsAction implements ClickListener {

    public final int index;
    public final AboutGgmSettingsActivity activity;

    public AboutGgmSettingsAction(AboutGgmSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        switch (index) {
            case 0: {
                final Intent intent = new Intent(activity, TermsOfUseActivity.class);
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity));
                AboutGgmSettingsActivity.launchScreen(activity, intent);
                break;
            }
            default: {
                LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "user_info_tap");
                // The log is recorded before the screen is launched, so the tap is counted first.
                BehaviorLog log = new BehaviorLog("about_app", params);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                final Intent intent = new Intent(activity, UserIdActivity.class);
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity));
                AboutGgmSettingsActivity.launchScreen(activity, intent);
                break;
            }
        }
    }
}
