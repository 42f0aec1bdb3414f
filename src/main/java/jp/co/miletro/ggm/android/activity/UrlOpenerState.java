package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;
import android.os.Build;

import com.dalvavan.gguide.android.R;

import app.consent.ClickListener;
import app.epg.EpgUtils;

/**
 * Tap on a notification settings panel: kind 0 the favourite summary panel, 1 the notice panel.
 * The notice panel always opens the system notification settings (its channel from Android O).
 * The favourite summary opens its channel from Android O; before O a dialog offers the
 * notification styles and the choice is sent to the server.
 */
public final class UrlOpenerState implements ClickListener {
    public final NotificationSettingsActivity activity;
    public final int kind;

    public UrlOpenerState(NotificationSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 0: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationSettingsActivity.openNotificationSettings(activity,
                            activity.getString(R.string.notification_channel_favorite_reminder_id));
                    return;
                }
                int selected = NotificationSettingsActivity.indexOf(
                        EpgUtils.getFavoriteReminderSummary(activity), TaskExecutor.FLAG_VALUES);
                new AlertDialog.Builder(activity, R.style.GgmDialogTheme)
                        .setTitle(R.string.settings_favorite_today_title)
                        .setSingleChoiceItems(R.array.reminder_flag_entries, selected,
                                new PushTogetherClickListener(activity, selected))
                        .setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(kind))
                        .show();
                return;
            }
            default:
                NotificationSettingsActivity.openNotificationSettings(activity,
                        activity.getString(R.string.notification_channel_notice_id));
                return;
        }
    }
}
