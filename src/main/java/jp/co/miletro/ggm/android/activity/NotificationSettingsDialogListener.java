/*
 * Applies a reminder choice picked in the notification settings dialog. A new choice disables the
 * reminder panel, builds a UserSetting with the reminder value for the picked row, and sends it
 * through UserSettingAgent. NotificationSettingsUpdateCallback2 then refreshes the panels.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;

public final class NotificationSettingsDialogListener implements DialogInterface.OnClickListener {

    public final NotificationSettingsActivity activity;
    public final int initialIndex;
    public final int[] receiveReminderValues;

    public NotificationSettingsDialogListener(NotificationSettingsActivity notificationSettingsActivity, int selectedIndex, int[] reminderTypeValues) {
        super();

        activity = notificationSettingsActivity;
        initialIndex = selectedIndex;
        receiveReminderValues = reminderTypeValues;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UserSetting userSetting;
        UserSettingAgent userSettingAgent;

        dialog.dismiss();
        // Picking the row that was already selected only closes the dialog, with no request.
        if (which != initialIndex) {
            activity.reminderPanel.setEnabled(false);
            userSetting = UserSettingBuilder.newBuilder()
                    .setReceiveReminder(receiveReminderValues[which])
                    .build(GGMApplication.instance);

            userSettingAgent = UserSettingAgent.getInstance();
            userSettingAgent.updateUserSetting(userSetting, new NotificationSettingsUpdateCallback2(this));
        }
    }

}
