/*
 * Handles taps on the settings screen's menu rows by index: 0 opens the about app screen, 1
 * notification settings, 2 favorite inheriting settings, and any other index the help page. Every
 * branch first records an "others" behavior log with its own action name. It then starts the
 * screen through the activity viewed as ActivityBase, using an intent built on the application
 * context.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

import app.consent.ClickListener;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.webview.HelpActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class SettingsMenuClickListener implements ClickListener {

    public final int index;
    public final SettingsActivity activity;

    public SettingsMenuClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Widening to ActivityBase changes only the static type. startActivity still dispatches to
        // the activity's own override if it has one.
        ActivityBase base = activity;
        switch (index) {
            case 0: {
                // The log is recorded before the screen starts, so the tap is counted first. The
                // action names, such as about_app_tap here, are what tell the rows apart in the
                // behavior log.
                LinkedHashMap params1 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "about_app_tap");
                BehaviorLog log1 = new BehaviorLog("others", params1);
                BehaviorLogRecorder.INSTANCE.logBehavior(log1);
                Intent intent3 = new Intent(GGMApplication.instance, AboutGgmSettingsActivity.class);
                base.startActivity(intent3);
                break;
            }
            case 1: {
                LinkedHashMap params2 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "notification_settings_tap");
                BehaviorLog log2 = new BehaviorLog("others", params2);
                BehaviorLogRecorder.INSTANCE.logBehavior(log2);
                Intent intent4 = new Intent(GGMApplication.instance, NotificationSettingsActivity.class);
                base.startActivity(intent4);
                break;
            }
            case 2: {
                LinkedHashMap params3 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "inherit_settings_tap");
                BehaviorLog log3 = new BehaviorLog("others", params3);
                BehaviorLogRecorder.INSTANCE.logBehavior(log3);
                Intent intent5 = new Intent(GGMApplication.instance, FavoriteInheritingSettingsActivity.class);
                base.startActivity(intent5);
                break;
            }
            // The default branch catches every index above 2 as well as negative ones, so an
            // unexpected index opens help rather than nothing.
            default: {
                LinkedHashMap params4 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "faq_tap");
                BehaviorLog log4 = new BehaviorLog("others", params4);
                BehaviorLogRecorder.INSTANCE.logBehavior(log4);
                Intent intent = new Intent(GGMApplication.instance, HelpActivity.class);
                base.startActivity(intent);
                break;
            }
        }

    }
}
