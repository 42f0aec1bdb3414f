/*
 * Manages the app's four notification channels and answers whether notifications can be shown. For
 * a registered user, setupNotificationChannels reads the stored reminder, favorite reminder,
 * today-list and info settings. On Android O and later it creates one channel per setting, with
 * importance NONE when that setting is 0. It can then send the current settings to
 * UserSettingAgent. isChannelEnabled and notificationsEnabled give the per-channel and app-wide
 * checks that push handling combines.
 */
package push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import app.epg.EpgUtils;

import com.applovin.impl.sdk.utils.a0_2;
import com.dalvavan.gguide.android.R;

import compat.ChannelCompat;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;

public abstract class NotificationChannels {
    /**
     * Before Android O there are no channels, so any id counts as enabled. A null or empty id
     * counts as disabled. An id with no registered channel throws instead of returning false, so
     * callers can tell missing from off.
     */
    public static boolean isChannelEnabled(Context context, String channelId) throws NotificationChannelNotFoundException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        NotificationChannel notificationChannel = ((NotificationManager) context.getSystemService("notification")).getNotificationChannel(channelId);
        if (notificationChannel == null) {
            throw new NotificationChannelNotFoundException(channelId);
        }
        // Any importance except NONE counts as enabled, matching the NONE that
        // setupNotificationChannels gives a switched-off setting.
        return notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static boolean notificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void setupNotificationChannels(Context context, boolean syncUserSetting) {
        // Unregistered users get no channels and no settings sync.
        if (!UserSettingAgent.getInstance().isUserRegistered()) {
            return;
        }
        int reminderNotificationValue = EpgUtils.getReminderNotificationValue(context);
        boolean noticeEnabled = false;
        boolean reminderEnabled = reminderNotificationValue != 0;
        // Vibration depends on the low two bits being 2 or 3: 3 & 3 = 3 > 1 vibrates, while 5 & 3
        // = 1 only notifies.
        boolean reminderVibrates = (reminderNotificationValue & 3) > 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notification_channel_reminder_id);
            String channelName = context.getString(R.string.settings_favorite_title);
            String channelDescription = context.getString(R.string.settings_favorite_description);
            // A setting of 0 still gets a channel, but with importance NONE, so it shows nothing.
            NotificationChannel channel = androidx.core.graphics.a.f(channelId, channelName, reminderEnabled ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_NONE);
            channel.setDescription(channelDescription);
            channel.enableVibration(reminderVibrates);
            // The first value is the delay before vibrating; the rest alternate 1000 ms on and
            // 1000 ms off.
            channel.setVibrationPattern(new long[]{500, 1000, 1000, 1000});
            ChannelCompat.applyCommonSettings(channel);
            ChannelCompat.applyAdditionalSettings(channel);
            ((NotificationManager) a0_2.i(context)).createNotificationChannel(channel);
        }
        // The favorite reminder channel repeats the reminder steps with its own stored value and
        // the same low-bit vibration rule.
        int favoriteReminderValue = EpgUtils.getFavoriteReminderSummary(context);
        boolean favoriteReminderEnabled = favoriteReminderValue != 0;
        boolean favoriteReminderVibrates = (favoriteReminderValue & 3) > 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notification_channel_favorite_reminder_id);
            String channelName = context.getString(R.string.settings_favorite_today_title);
            String channelDescription = context.getString(R.string.settings_favorite_today_description);
            NotificationChannel channel = androidx.core.graphics.a.f(channelId, channelName, favoriteReminderEnabled ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_NONE);
            channel.setDescription(channelDescription);
            channel.enableVibration(favoriteReminderVibrates);
            channel.setVibrationPattern(new long[]{500, 1000, 1000, 1000});
            ChannelCompat.applyCommonSettings(channel);
            ChannelCompat.applyAdditionalSettings(channel);
            ((NotificationManager) a0_2.i(context)).createNotificationChannel(channel);
        }
        // The today and notice channels take vibration from ChannelCompat.applyDefaultVibration
        // instead of a setting, but still set the same pattern.
        boolean todayEnabled = EpgUtils.getTodayNotificationValue(context) != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notification_channel_today_id);
            String channelName = context.getString(R.string.settings_today_title);
            String channelDescription = context.getString(R.string.settings_today_description);
            NotificationChannel channel = androidx.core.graphics.a.f(channelId, channelName, todayEnabled ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_NONE);
            channel.setDescription(channelDescription);
            ChannelCompat.applyDefaultVibration(channel);
            channel.setVibrationPattern(new long[]{500, 1000, 1000, 1000});
            ChannelCompat.applyCommonSettings(channel);
            ChannelCompat.applyAdditionalSettings(channel);
            ((NotificationManager) a0_2.i(context)).createNotificationChannel(channel);
        }
        if (EpgUtils.getNotificationInfoValue(context) != 0) {
            noticeEnabled = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notification_channel_notice_id);
            String channelName = context.getString(R.string.settings_notice_title);
            String channelDescription = context.getString(R.string.settings_notice_description);
            NotificationChannel channel = androidx.core.graphics.a.f(channelId, channelName, noticeEnabled ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_NONE);
            channel.setDescription(channelDescription);
            ChannelCompat.applyDefaultVibration(channel);
            channel.setVibrationPattern(new long[]{500, 1000, 1000, 1000});
            ChannelCompat.applyCommonSettings(channel);
            ChannelCompat.applyAdditionalSettings(channel);
            ((NotificationManager) a0_2.i(context)).createNotificationChannel(channel);
        }
        // Syncing runs only on Android O and later and only when requested, reading each setting
        // afresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && syncUserSetting) {
            // The reminder time comes from getFavoriteReminderValue, not the summary value that
            // drove the favorite channel above.
            UserSetting setting = UserSettingBuilder.newBuilder().setReceiveReminder(EpgUtils.getReminderNotificationValue(context)).setReminderNotificationTime(EpgUtils.getFavoriteReminderValue(context)).setReceiveTodayList(EpgUtils.getTodayNotificationValue(context)).setReceiveInfo(EpgUtils.getNotificationInfoValue(context)).build(context);
            UserSettingAgent.getInstance().updateUserSetting(setting, null);
        }
    }
}
