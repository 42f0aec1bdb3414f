/*
 * Handles a tap on one of two notification panels, chosen by kind. On Android O and later it opens
 * the system settings page of that kind's channel. On older versions it finds the row of the
 * stored value in FLAG_VALUES, checks that row in a single-choice dialog and passes the choice to
 * the listener for that kind.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;
import android.os.Build;

import com.dalvavan.gguide.android.R;

import app.consent.ClickListener;
import app.epg.EpgUtils;

/**
 * Tap on a notification settings panel: kind 0 the programme reminder panel, 1 the today panel.
 * From Android O the system settings of the kind's channel open; before O a dialog offers the
 * notification styles and the choice is sent to the server.
 */
public final class TaskExecutor implements ClickListener {
    /**
     * Stored flag of each dialog choice, in the order of reminder_flag_entries.
     */
    public static final int[] FLAG_VALUES = {7, 5, 3, 1, 0};

    public final NotificationSettingsActivity activity;
    public final int kind;

    public TaskExecutor(NotificationSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 0: {
                // Notification channels exist only from API 26, so per-channel settings can be
                // opened only there; older systems go on to the app's own dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationSettingsActivity.openNotificationSettings(activity,
                            activity.getString(R.string.notification_channel_reminder_id));
                    return;
                }
                // The stored flag becomes a row index: a stored 3 is the third entry of
                // FLAG_VALUES, so row 2 starts checked.
                int selected = NotificationSettingsActivity.indexOf(
                        EpgUtils.getReminderNotificationValue(activity), FLAG_VALUES);
                new AlertDialog.Builder(activity, R.style.GgmDialogTheme)
                        .setTitle(R.string.settings_favorite_title)
                        .setSingleChoiceItems(R.array.reminder_flag_entries, selected,
                                new NotificationSettingsDialogListener(activity, selected, FLAG_VALUES))
                        .setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(kind))
                        .show();
                return;
            }
            // This is a default branch, not case 1, so any kind other than 0 is handled as the
            // today panel.
            default: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationSettingsActivity.openNotificationSettings(activity,
                            activity.getString(R.string.notification_channel_today_id));
                    return;
                }
                // Same lookup as the reminder branch, but on the today value; both dialogs use the
                // same entry list and FLAG_VALUES.
                int selected = NotificationSettingsActivity.indexOf(
                        EpgUtils.getTodayNotificationValue(activity), FLAG_VALUES);
                new AlertDialog.Builder(activity, R.style.GgmDialogTheme)
                        .setTitle(R.string.settings_today_title)
                        .setSingleChoiceItems(R.array.reminder_flag_entries, selected,
                                new ReceiveTodayClickListener(activity, selected, FLAG_VALUES))
                        .setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(kind))
                        .show();
                return;
            }
        }
    }
}
