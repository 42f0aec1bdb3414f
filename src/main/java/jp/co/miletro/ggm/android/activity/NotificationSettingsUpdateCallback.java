/*
 * Handles the result of saving the notification timing. Both outcomes refresh the activity's time
 * panel; success also records a behavior log of the chosen timing, and failure shows a network
 * error dialog.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import app.dialog.ErrorDialogFragment;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

/**
 * 通知タイミング設定の更新結果を受け取るコールバック。
 */
public final class NotificationSettingsUpdateCallback implements UserSettingAgent.IUserSettingAgentUpdateCallbacks {

    public final NotificationTimeClickListener owner;

    /**
     * 親のリスナーを指定するコンストラクタ。
     *
     * @param owner 親のリスナー
     */
    public NotificationSettingsUpdateCallback(NotificationTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdated() {
        NotificationSettingsActivity activity = owner.activity;
        activity.updateFavoriteTimePanel();

        // Builds the timing label from the listener's first array slot, so 15 becomes "15min".
        String param = String.valueOf(owner.times[0]) + "min";
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                "favorite_push_setting");
        // Because the map is a LinkedHashMap, the timing entry is kept after whatever entries it
        // already holds.
        params.put("timing", param);
        BehaviorLog behaviorLog = new BehaviorLog("notification_settings", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
    }

    @Override
    public void onFailed(DEPRECATED_GgmError error) {
        NotificationSettingsActivity activity = owner.activity;
        // The panel is refreshed even when the activity is finishing or destroyed, in which case
        // no dialog follows.
        activity.updateFavoriteTimePanel();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Showing a fragment can throw IllegalStateException when the fragment manager can no
            // longer commit, so the exception is logged instead of ending the screen.
            try {
                ErrorDialogFragment.newInstance(
                        activity.getResources().getString(R.string.error_text_network),
                        activity.getResources().getString(R.string.error_text_load_data_failed))
                        .show(activity.getSupportFragmentManager(), "network_error");
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
    }
}
