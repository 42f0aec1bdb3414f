/*
 * Completes a today-list setting change. On success it logs the value and refreshes the today
 * panel. On failure it refreshes the panel and, if the screen is still alive, shows a network
 * error dialog.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.R;

import app.webview.util.PushWebUtils;
import app.dialog.ErrorDialogFragment;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;

/**
 * 今日のリストの受信設定が変更された際に実行される処理です。
 */
public final class ReceiveTodaySettingCallback implements UserSettingAgent.IUserSettingAgentUpdateCallbacks {
    public final ReceiveTodayClickListener parent;

    /**
     * Holds the dialog index passed in by ReceiveTodayClickListener, and that index is what gets
     * logged.
     */
    public final int receiveTodayValue;

    public ReceiveTodaySettingCallback(ReceiveTodayClickListener parent, int receiveTodayValue) {
        this.parent = parent;
        this.receiveTodayValue = receiveTodayValue;
    }

    @Override
    public final void onUpdated() {
        // 操作ログ
        BehaviorLog behaviorLog = PushWebUtils.createNotificationSettingsLog(String.valueOf(receiveTodayValue));
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
        parent.activity.updateTodayPanel();
    }

    @Override
    public final void onFailed(DEPRECATED_GgmError error) {
        NotificationSettingsActivity activity = parent.activity;
        // The panel is refreshed before the lifecycle check, so this also happens on a closing
        // screen.
        activity.updateTodayPanel();
        // A finishing or destroyed screen gets no error dialog.
        if ((activity.isFinishing()) || activity.isDestroyed()) {
            return;
        }
        // show can throw IllegalStateException after the activity's state has been saved; that
        // exception is logged rather than allowed to crash.
        try {
            ErrorDialogFragment.newInstance(activity.getResources().getString(R.string.error_text_network), activity.getResources().getString(R.string.error_text_load_data_failed)).show(activity.getSupportFragmentManager(), "network_error");
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }
}
