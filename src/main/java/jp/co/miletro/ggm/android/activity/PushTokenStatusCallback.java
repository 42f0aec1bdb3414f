/*
 * Handles the push token registration status. When the token is not registered, it checks whether
 * any of four notification kinds (today, notice, reminder, favorite reminder) is enabled, and if
 * so it registers the token. From API level O onward the state comes from notification channels.
 * Below that it comes from the values EpgUtils returns, where any nonzero value counts as enabled.
 * Failures are only logged.
 */
package jp.co.miletro.ggm.android.activity;

import android.os.Build;
import android.util.Log;

import com.dalvavan.gguide.android.application.GGMApplication;

import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.agent.PushTokenAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import push.notification.NotificationChannels;

public final class PushTokenStatusCallback implements PushTokenAgent.IRegistrationIdStatusCallbacks {

    @Override
    public void onLoaded(boolean status) {
        if (!status) {
            // 未登録の場合、通知がONになっていれば登録を実施する
            boolean isPush = false;
            boolean isPushToday = false;
            boolean isPushNotice = false;
            boolean isPushReminder = false;
            boolean isPushFavoriteReminder = false;

            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion >= Build.VERSION_CODES.O) {
                // All four lookups share one try block. If a channel is not found, the lookups
                // after it are skipped and stay false, while earlier ones keep their results, and
                // isPush is still computed from whatever was read. Example: if "ggm_10_reminder"
                // is missing, today is read, and reminder, favorite reminder and notice stay
                // false.
                try {
                    isPushToday = NotificationChannels.isChannelEnabled(GGMApplication.instance,
                            "ggm_20_today");
                    isPushReminder = NotificationChannels.isChannelEnabled(GGMApplication.instance,
                            "ggm_10_reminder");
                    isPushFavoriteReminder = NotificationChannels.isChannelEnabled(GGMApplication.instance,
                            "ggm_40_reminder");
                    isPushNotice = NotificationChannels.isChannelEnabled(GGMApplication.instance,
                            "ggm_30_notice");
                } catch (NotificationChannelNotFoundException e) {
                    Log.e("NotificationNotFound", e.getMessage());
                }

                isPush = isPushToday || isPushNotice || isPushReminder || isPushFavoriteReminder;

            } else {

                int isPushTodayEnabled = EpgUtils.getTodayNotificationValue(GGMApplication.instance);
                int isPushNoticeEnabled = EpgUtils.getNotificationInfoValue(GGMApplication.instance);
                int isPushReminderEnabled = EpgUtils.getReminderNotificationValue(GGMApplication.instance);
                int isPushFavoriteReminderEnabled = EpgUtils.getFavoriteReminderSummary(GGMApplication.instance);

                isPushToday = isPushTodayEnabled != 0;
                isPushNotice = isPushNoticeEnabled != 0;
                isPushReminder = isPushReminderEnabled != 0;
                isPushFavoriteReminder = isPushFavoriteReminderEnabled != 0;

                isPush = isPushToday || isPushNotice || isPushReminder || isPushFavoriteReminder;
            }

            // A registered token (status true) or all kinds disabled leaves registration
            // untouched.
            if (isPush) {
                PushTokenAgent.registerPushToken();
            }
        }
    }

    @Override
    public void onFailed(DEPRECATED_GgmError error) {
        Log.e("registerPushTokenError", error.toString());
    }

}
