/*
 * Handles taps on the settings screen's item rows, choosing the action by the index given at
 * construction. Each branch first records an "others" behavior log with its own action name. Index
 * 1 opens the favorite broadcast settings, and index 2 asks an external app for its recording
 * reservation list. Any other index, 0 included, opens the inquiry page.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import app.consent.ClickListener;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.activity.webview.InquiryActivity;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class SettingsItemClickListener implements ClickListener {

    public final int index;
    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        switch (index) {
            case 1: {
                LinkedHashMap params2 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "favorite_si_type_setting_tap");
                BehaviorLog log2 = new BehaviorLog("others", params2);
                BehaviorLogRecorder.INSTANCE.logBehavior(log2);
                // The intent is built on the application context but started from the activity, so
                // no new-task flag is needed and it opens in the activity's task.
                Intent intent2 = new Intent(GGMApplication.instance, FavoriteBroadCastSettingsActivity.class);
                activity.startActivity(intent2);
                break;
            }
            case 2: {
                LinkedHashMap params3 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "tv_app_recording_list_tap");
                BehaviorLog log3 = new BehaviorLog("others", params3);
                BehaviorLogRecorder.INSTANCE.logBehavior(log3);
                Intent intent;
                // Full-seg takes precedence over one-seg. When neither is available, only the log
                // is recorded and nothing opens. Both tuner branches send the same implicit action
                // and flags and differ only in the toast text.
                if (activity.isFullSegAvailable) {
                    // フルセグ
                    intent = new Intent();
                    intent.setAction("ACTION_DTV_RESERVATION_LIST");
                    // NEW_TASK starts the target in its own task. CLEAR_TOP removes activities
                    // above an existing instance of the target in that task instead of stacking
                    // another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.toast_fullseg_intent_error), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM, 0 , 0);
                        toast.show();
                    }
                } else if (activity.isOneSegAvailable) {
                    // ワンセグ
                    intent = new Intent();
                    intent.setAction("ACTION_DTV_RESERVATION_LIST");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.toast_oneseg_intent_error), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.BOTTOM, 0 , 0);
                        toast.show();
                    }
                }
                break;
            }
            default: {
                LinkedHashMap params4 = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                        "action", "Inquiry_tap");
                BehaviorLog log4 = new BehaviorLog("others", params4);
                BehaviorLogRecorder.INSTANCE.logBehavior(log4);
                Intent intent4 = new Intent(GGMApplication.instance, InquiryActivity.class);
                activity.startActivity(intent4);
                break;
            }
        }

    }
}
