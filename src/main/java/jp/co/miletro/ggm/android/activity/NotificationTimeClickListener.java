/*
 * Applies the notification lead time chosen in a dialog. It reads the first element of the shared
 * times array when the button is pressed, and accepts only 5, 15 or 30. For these values it
 * updates the activity's notify setting, then saves a reminder time through UserSettingAgent.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;

public final class NotificationTimeClickListener implements DialogInterface.OnClickListener {
    public final int[] times;
    public final NotificationSettingsActivity activity;

    public NotificationTimeClickListener(NotificationSettingsActivity notificationSettingsActivity, int[] selectedTimes) {
        this.activity = notificationSettingsActivity;
        this.times = selectedTimes;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The array is read when the click happens, so the value it holds at that moment is used.
        int timeMinute = times[0];
        // Any other value, such as 10, leaves every setting untouched.
        if (timeMinute == 5 || timeMinute == 15 || timeMinute == 30) {
            NotificationSettingsActivity activity3 = activity;
            activity3.notifySetting.setNotificationTime(timeMinute);
            // Passes -1 and null alongside the updated notify setting.
            UserSettingAgent.getInstance().changeTodayFavoriteAndFavoriteNoticeTime(
                    -1, activity3.notifySetting, null
            );
            UserSetting userSetting = UserSettingBuilder.newBuilder()
                    .setReminderNotificationTime(times[0])
                    .build(GGMApplication.instance);
            // The result is reported to a NotificationSettingsUpdateCallback that wraps this
            // listener.
            UserSettingAgent.getInstance()
                    .updateUserSetting(userSetting, new NotificationSettingsUpdateCallback(this));
        }
    }
}
