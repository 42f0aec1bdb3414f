/*
 * Shows five notification settings panels and keeps the app's stored notification flags in line
 * with the system settings. On each start, for Android O and later, it reads whether notifications
 * are on both for the app and for each panel's channel. It logs a behavior event only where that
 * differs from the stored flag, writes the new flag back and updates the panel's label and enabled
 * state. Before O it only shows the stored flags. updateFavoriteTimePanel must run before
 * updateFavoriteSummaryPanel, because it puts the reminder time into the shared notifySetting that
 * the summary update sends.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.NotifySetting;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import push.notification.NotificationChannels;

public class NotificationSettingsActivity extends ActivityBase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared by the two favorite updates: updateFavoriteTimePanel stores the reminder minutes in
     * it, and updateFavoriteSummaryPanel adds the push-together flag before handing it to
     * UserSettingAgent.
     */
    public final NotifySetting notifySetting = new NotifySetting();
    public SettingsItemPanel reminderPanel;
    /**
     * Each listener is built once with this activity and attached to its panel in onCreate; where
     * two panels share a listener type, the second constructor argument differs between them.
     */
    public final TaskExecutor reminderPanelListener = new TaskExecutor(this, 0);
    public SettingsItemPanel favoriteSummaryPanel;
    public final UrlOpenerState favoriteSummaryPanelListener = new UrlOpenerState(this, 0);
    public SettingsItemPanel favoriteTimePanel;
    public final CallbackDispatcher favoriteTimePanelListener = new CallbackDispatcher(this, 4);
    public SettingsItemPanel todayPanel;
    public final TaskExecutor todayPanelListener = new TaskExecutor(this, 1);
    public SettingsItemPanel noticePanel;
    public final UrlOpenerState noticePanelListener = new UrlOpenerState(this, 1);
    /**
     * Set to true by any update method that logged a changed flag during the current onStart pass;
     * onStart clears it first and then passes the final value to
     * NotificationChannels.setupNotificationChannels.
     */
    public boolean logSent;
    // True when the stored flag for the key no longer matches the given state.
    public static boolean needsPushUpdate(String key, boolean enabled) {
        // Each stored int counts as on when nonzero, and (value != 0) != enabled is true on a
        // mismatch. Example: stored 7 with enabled false gives true != false, which is true. An
        // unknown key returns false, so no event is logged.
        switch (key) {
            case "today_tv_push":
                return EpgUtils.getTodayNotificationValue(GGMApplication.instance) != 0 != enabled;
            case "other_push":
                return EpgUtils.getNotificationInfoValue(GGMApplication.instance) != 0 != enabled;
            case "favorite_today_push":
                return EpgUtils.getFavoriteReminderSummary(GGMApplication.instance) != 0 != enabled;
            case "favorite_push":
                return EpgUtils.getReminderNotificationValue(GGMApplication.instance) != 0 != enabled;
        }
        return false;
    }
    /**
     * Opens the system screen where the user changes notifications. On O and later this is the
     * page for the one channel given; before O it is the app-wide notification page, with the
     * package name and uid passed in extras. The activity argument supplies the context, package
     * name and uid.
     */
    public static void openNotificationSettings(NotificationSettingsActivity activity, String channelId) {

        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        } else {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // Set on both paths; the O channel screen needs the package together with the channel id
        // to find the channel.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
    /**
     * Linear search that returns the first position holding value. A missing value, like an empty
     * array, returns 0, the same result as a match at the first position, so callers cannot tell
     * the two apart.
     */
    public static int indexOf(int value, int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return i;
        }
        return 0;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_notification_settings);
        setHeaderTitle(getString(R.string.other_menu_notification_title));
        reminderPanel = findViewById(R.id.reminder_panel);
        favoriteTimePanel = findViewById(R.id.favorite_time_setting_panel);
        favoriteSummaryPanel = findViewById(R.id.favorite_summary_setting_panel);
        todayPanel = findViewById(R.id.today_panel);
        noticePanel = findViewById(R.id.notice_panel);
        reminderPanel.setOnSettingsPanelListener(reminderPanelListener);
        favoriteTimePanel.setOnSettingsPanelListener(favoriteTimePanelListener);
        favoriteSummaryPanel.setOnSettingsPanelListener(favoriteSummaryPanelListener);
        todayPanel.setOnSettingsPanelListener(todayPanelListener);
        noticePanel.setOnSettingsPanelListener(noticePanelListener);
    }
    @Override
    public final void onStart() {
        super.onStart();
        // Cleared before the panel updates so that only logs sent during this pass count.
        logSent = false;
        // Every update runs on each start, so changes the user made in system settings while away
        // are picked up on return.
        updateReminderPanel();
        updateTodayPanel();
        updateNoticePanel();
        updateFavoriteTimePanel();
        updateFavoriteSummaryPanel();
        NotificationChannels.setupNotificationChannels(this, logSent);
        // A screen-view log is sent on every start, after the channel setup.
        String screenName = AbstractDecoder.getScreenName(this);
        BehaviorLog log = PushWebUtils.createSvLog(screenName);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }
    /**
     * Maps a stored flag to a label from reminder_flag_entries by fixed position: 7, 5, 3, 1 and 0
     * pick entries 0 to 4 in that order, so 3 picks entries[2]. Any other value gives an empty
     * label. It is called only from the pre-O branches.
     */
    public final String getFlagLabel(int flagValue) {
        String[] entries = getResources().getStringArray(R.array.reminder_flag_entries);
        switch (flagValue) {
            case 7: return entries[0];
            case 5: return entries[1];
            case 3: return entries[2];
            case 1: return entries[3];
            case 0: return entries[4];
        }
        return "";
    }
    public final void updateReminderPanel() {

        // On O and later the channel state decides: the panel reports on only when notifications
        // are enabled both for the app and for the reminder channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean systemEnabled = NotificationChannels.notificationsEnabled(this);
            String channelId = getString(R.string.notification_channel_reminder_id);
            try {
                boolean channelEnabled = NotificationChannels.isChannelEnabled(this, channelId);
                boolean enabled = systemEnabled && channelEnabled;
                String label = enabled ? "受け取る" : "受け取らない";
                // An event is logged only when the stored reminder flag disagrees with the current
                // state; the flag parameter is 1 for on and 0 for off.
                if (needsPushUpdate("favorite_push", enabled)) {

                    String value = String.valueOf(enabled ? 1 : 0);
                    LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
                    parameters.put("category", "event");
                    parameters.put("action", "favorite_push");
                    parameters.put("flag", value);

                    BehaviorLog log = new BehaviorLog("notification_settings", parameters);

                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    logSent = true;
                }

                // The stored flag is then set to 7 or 0 to match the channel state. This panel
                // writes the preference directly and uses commit, which saves synchronously, while
                // the other panels use EpgUtils setters.
                int flag = enabled ? 7 : 0;
                SharedPreferences reminderPrefs = getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
                SharedPreferences.Editor reminderEditor = reminderPrefs.edit();

                reminderEditor.putInt("uiej.android.epg.gcm.notification.reminder", flag).commit();
                reminderPanel.setSelectedValue(label);
                reminderPanel.setEnabled(true);
            } catch (NotificationChannelNotFoundException e) {
                reminderPanel.setEnabled(false);
                ErrorLogger.log(e);
            }
        } else {
            // Before O there are no channels, so the stored flag alone decides the label.
            int flag = EpgUtils.getReminderNotificationValue(this);
            String label = getFlagLabel(flag);
            reminderPanel.setSelectedValue(label);
            reminderPanel.setEnabled(true);
        }
    }
    /**
     * Follows the same steps as updateReminderPanel for the today channel and the today_tv_push
     * key. It logs through PushWebUtils and stores the flag through EpgUtils.setTodayNotification.
     */
    public final void updateTodayPanel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean systemEnabled = NotificationChannels.notificationsEnabled(this);
            String channelId = getString(R.string.notification_channel_today_id);
            try {
                boolean channelEnabled = NotificationChannels.isChannelEnabled(this, channelId);
                boolean enabled = systemEnabled && channelEnabled;
                String label = enabled ? "受け取る" : "受け取らない";
                if (needsPushUpdate("today_tv_push", enabled)) {

                    String value = String.valueOf(enabled ? 1 : 0);
                    BehaviorLog log = PushWebUtils.createNotificationSettingsLog(value);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    logSent = true;
                }

                int flag = enabled ? 7 : 0;
                EpgUtils.setTodayNotification(flag, this);
                todayPanel.setSelectedValue(label);
                todayPanel.setEnabled(true);
            } catch (NotificationChannelNotFoundException e) {
                todayPanel.setEnabled(false);
                ErrorLogger.log(e);
            }
        } else {
            int flag = EpgUtils.getTodayNotificationValue(this);
            String label = getFlagLabel(flag);
            todayPanel.setSelectedValue(label);
            todayPanel.setEnabled(true);
        }
    }
    /**
     * Follows the same steps for the notice channel and the other_push key. Its event carries the
     * action other_push_setting, which differs from the key used for the comparison.
     */
    public final void updateNoticePanel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean systemEnabled = NotificationChannels.notificationsEnabled(this);
            String channelId = getString(R.string.notification_channel_notice_id);
            try {
                boolean channelEnabled = NotificationChannels.isChannelEnabled(this, channelId);
                boolean enabled = systemEnabled && channelEnabled;
                String label = enabled ? "受け取る" : "受け取らない";
                if (needsPushUpdate("other_push", enabled)) {

                    String value = String.valueOf(enabled ? 1 : 0);
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("category", "event");
                    params.put("action", "other_push_setting");
                    params.put("flag", value);
                    BehaviorLog log = new BehaviorLog("notification_settings", params);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    logSent = true;
                }

                int flag = enabled ? 7 : 0;
                EpgUtils.setNotificationInfo(flag, this);
                noticePanel.setSelectedValue(label);
                noticePanel.setEnabled(true);
            } catch (NotificationChannelNotFoundException e) {
                noticePanel.setEnabled(false);
                ErrorLogger.log(e);
            }
        } else {
            int flag = EpgUtils.getNotificationInfoValue(this);
            String label = getFlagLabel(flag);
            noticePanel.setSelectedValue(label);
            noticePanel.setEnabled(true);
        }
    }
    /**
     * Follows the same steps as the other channel panels for the favorite summary channel. It also
     * sends the resulting state, together with the reminder time held in notifySetting, through
     * UserSettingAgent.
     */
    public final void updateFavoriteSummaryPanel() {

        NotifySetting setting = notifySetting;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean systemEnabled = NotificationChannels.notificationsEnabled(this);
            String channelId = getString(R.string.notification_channel_favorite_reminder_id);
            try {
                boolean channelEnabled = NotificationChannels.isChannelEnabled(this, channelId);
                boolean enabled = systemEnabled && channelEnabled;
                String label = enabled ? "受け取る" : "受け取らない";

                if (needsPushUpdate("favorite_today_push", enabled)) {
                    String value = String.valueOf(enabled ? 1 : 0);
                    BehaviorLog log = PushWebUtils.createDailyFavoritePushLog(value);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    logSent = true;
                }

                // The UserSettingAgent call below is made on every start on O and later, not only
                // when needsPushUpdate found a change.
                setting.setPushTogether(enabled);
                UserSettingAgent.getInstance().changeTodayFavoriteAndFavoriteNoticeTime(-1, setting, null);
                int flag = enabled ? 7 : 0;

                EpgUtils.setFavoriteReminderSummary(flag, this);
                favoriteSummaryPanel.setSelectedValue(label);
                favoriteSummaryPanel.setEnabled(true);
            } catch (NotificationChannelNotFoundException e) {
                favoriteSummaryPanel.setEnabled(false);
                ErrorLogger.log(e);
            }
        } else {
            int flag = EpgUtils.getFavoriteReminderSummary(this);
            String label = getFlagLabel(flag);
            favoriteSummaryPanel.setSelectedValue(label);
            favoriteSummaryPanel.setEnabled(true);
        }
    }
    /**
     * Shows the favorite reminder time and enables the panel only while reminders can be
     * delivered. The label is set even when the panel ends up disabled.
     */
    public final void updateFavoriteTimePanel() {
        boolean systemEnabled = NotificationChannels.notificationsEnabled(this);

        int reminderMinutes = EpgUtils.getFavoriteReminderValue(this);
        notifySetting.setNotificationTime(reminderMinutes);
        boolean enabled;
        int index = 0;
        // Maps minutes to a position in favorite_flag_values: 15 gives 1, 30 gives 2, and 5 or any
        // other value gives 0. For example, a stored 30 shows labels[2].
        switch (reminderMinutes) {
            case 15: index = 1; break;
            case 30: index = 2; break;
            case 5: index = 0; break;
        }
        String[] labels = getResources().getStringArray(R.array.favorite_flag_values);
        String label = labels[index];
        favoriteTimePanel.setSelectedValue(label);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the reminder channel, not the favorite summary channel, so this panel follows
            // the reminder panel's state.
            String channelId = getString(R.string.notification_channel_reminder_id);
            try {
                boolean channelEnabled = NotificationChannels.isChannelEnabled(this, channelId);
                enabled = systemEnabled && channelEnabled;
                favoriteTimePanel.setEnabled(enabled);
            } catch (NotificationChannelNotFoundException e) {
                // On lookup failure the panel is disabled but keeps the label already set.
                favoriteTimePanel.setEnabled(false);
                ErrorLogger.log(e);
            }
        } else {
            // Before O the panel is enabled when the reminder flag is nonzero.
            enabled = EpgUtils.getReminderNotificationValue(this) != 0;
            favoriteTimePanel.setEnabled(enabled);
        }
    }
}
