/*
 * Decides whether an incoming push message becomes a notification and, if so, starts building it.
 * handleMessage maps the push type and click action to a channel id. It then requires app-wide
 * permission, the matching stored setting, an enabled channel, a matching area list and a matching
 * app-version condition. A rejected message is only logged through AppSessionTracker. An accepted
 * one stores its context, type, data and id in the fields and hands this handler to a
 * PushNotificationTask. The static helpers normalize text and flags taken from message data.
 */
package push.notification;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import ad.AppUtils;
import app.epg.EpgUtils;
import app.tracking.AppSessionTracker;
import app.tracking.PushNotificationTask;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.log.PushType;
import logging.ErrorLogger;

public final class PushMessageHandler {
    /**
     * context, data, notificationId and pushType are written only for an accepted message, just
     * before the task starts with this handler.
     */
    public Context context;
    public Map data;
    public boolean keyguardLocked;
    public int notificationId;
    public PushType pushType;
    /**
     * typeEnabled keeps its earlier value when its lookup throws.
     */
    public boolean typeEnabled;
    public boolean channelEnabled;

    /**
     * Removes real CR/LF characters and their escaped backslash forms, so payload text ends up on
     * one line.
     */
    public static String stripLineBreaks(String message) {
        return message.replace("\\r\\n", "").replace("\r\n", "").replace("\n", "").replace("\\n", "");
    }

    /**
     * The click action's last path segment chooses between the reminder channels: FAVORITE with
     * segment "favorite" gives ggm_40_reminder, and any other segment gives ggm_10_reminder. A
     * null or literal "null" click action yields an empty segment. Types outside the four listed
     * return null.
     */
    public static String channelIdFor(PushType pushType, String clickAction) {
        String result = (clickAction == null || clickAction.equals("null")) ? "" : Uri.parse(clickAction).getLastPathSegment();
        switch (pushType) {
            case LAUNCH:
            case INFO:
                return "ggm_30_notice";
            case TODAY:
                return "ggm_20_today";
            case FAVORITE:
                if (result.equals("favorite")) {
                    return "ggm_40_reminder";
                } else {
                    return "ggm_10_reminder";
                }
            default:
                return null;
        }
    }


    /**
     * With a notification string present, the first title field found by the regex is used, or ""
     * if none matches. Otherwise the plain title entry is used.
     */
    public static String extractTitle(Map map) {
        String notification = (String) map.get("notification");
        String result = "";
        if (notification != null && !notification.equals("null")) {
            notification = stripLineBreaks(notification);
            Matcher matcher = Pattern.compile("title\":\\s?\"(.*?)\"").matcher(notification);
            if (matcher.find()) {
                result = matcher.group(1);
            }
        } else {
            result = stripLineBreaks((String) map.get("title"));
        }
        return result;

    }

    /**
     * Only exact "true" or "True" count; "TRUE", null and anything else give false.
     */
    public static boolean parseBoolean(String string) {
        if (string == null) {
            return false;
        }
        return string.equals("true") || string.equals("True");

    }

    public final void handleMessage(Context context, PushType pushType, HashMap hashMap) {
        String channelId;
        // A null type is dropped without logging.
        if (pushType == null) {
            return;
        }
        String clickAction = (String) hashMap.get("click_action");
        try {
            channelId = channelIdFor(pushType, clickAction);
            if (channelId == null) {
                return;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            channelId = "";
        }
        boolean notificationsEnabled = NotificationChannels.notificationsEnabled(context);
        try {
            // Same segment rule as channelIdFor, so the setting checked matches the channel
            // chosen.
            String result = (clickAction == null || clickAction.equals("null")) ? "" : Uri.parse(clickAction).getLastPathSegment();
            boolean enabled;
            switch (pushType) {
                case INFO:
                case LAUNCH:
                    enabled = EpgUtils.getNotificationInfoValue(context) != 0;
                    break;
                case FAVORITE:
                    if (result.equals("favorite")) {
                        enabled = EpgUtils.getFavoriteReminderSummary(context) != 0;
                    } else {
                        enabled = EpgUtils.getReminderNotificationValue(context) != 0;
                    }
                    break;
                case TODAY:
                    enabled = EpgUtils.getTodayNotificationValue(context) != 0;
                    break;
                default:
                    enabled = false;
                    break;
            }
            this.typeEnabled = enabled;
        } catch (Exception e2) {
            ErrorLogger.log(e2);
        }
        try {
             this.channelEnabled = NotificationChannels.isChannelEnabled(context, channelId);
        } catch (NotificationChannelNotFoundException e3) {
            ErrorLogger.log(e3);
            return;
        }
        String areas = (String) hashMap.get("areas");
        boolean areaMatches = true;
        int area = AppUtils.resolveAreaId(EpgUtils.getAreaCode(context), context);
        // A missing areas field matches every area. Otherwise one of its comma-separated values
        // must be the area, so area 1 does not match "12".
        if (areas != null && !("," + areas + ",").contains("," + area + ",")) {
            areaMatches = false;
        }
        // appVersion carries a comparison operator followed by a version, matched against the running version
        String appVersion = (String) hashMap.get("appVersion");
        boolean versionMatches = true;
        String appVersionName = "11.0.6";
        // A bracketed condition that mentions the running version matches outright.
        if (appVersion != null && appVersion.contains("[") && appVersion.contains(appVersionName)) {
            versionMatches = true;
        } else if (appVersion != null) {
            // The operator is the first character plus a following '=': ">= 11.0.5" gives ">=".
            String firstChar = appVersion.substring(0, 1);
            String suffix = appVersion.substring(1, 2).equals("=") ? "=" : "";
            String operator = new StringBuilder().append(firstChar).append(suffix).toString();
            // Dots and whitespace are removed: ">= 11.0.5" gives 1105, against 1106 for the
            // running "11.0.6".
            int pushedVersion = Integer.parseInt(appVersion.replace(operator, "").replaceAll("\\s", "").replace(".", ""));
            int runningVersion = Integer.parseInt(appVersionName.replace(".", ""));
            // The pushed version is the left operand, so ">=" with 1105 fails against 1106. An
            // unrecognized first character, such as a digit, matches no operator.
            if ((operator.equals("=") && pushedVersion == runningVersion) || ((operator.equals(">") && pushedVersion > runningVersion) || ((operator.equals(">=") && pushedVersion >= runningVersion) || ((operator.equals("<") && pushedVersion < runningVersion) || (operator.equals("<=") && pushedVersion <= runningVersion))))) {
                versionMatches = true;
            } else {
                versionMatches = false;
            }
        }
        // Non-short-circuit & evaluates every flag; all five must be true.
        boolean shouldNotify = areaMatches & (this.channelEnabled & notificationsEnabled & this.typeEnabled) & versionMatches;
        int messageId;
        // A non-blank click action uses its hash code as the id, so pushes with the same action
        // share one id.
        if (clickAction != null && clickAction.trim().length() > 0) {
            messageId = clickAction.hashCode();
        } else {
            switch (pushType) {
                case INFO:
                case FAVORITE:
                    messageId = 5;
                    break;
                case TODAY:
                    messageId = 1;
                    break;
                default:
                    messageId = 99;
                    break;
            }
        }

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        // The keyguard state is recorded whether or not the push is accepted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            keyguardLocked = keyguardManager.inKeyguardRestrictedInputMode();
        } else {
            keyguardLocked = keyguardManager.isKeyguardLocked();
        }
        if (!shouldNotify) {
            // Rejected pushes are logged with each flag, so the failing check can be seen.
            AppSessionTracker.logPushReceived(pushType, messageId, clickAction, false, notificationsEnabled, this.channelEnabled, this.typeEnabled, this.keyguardLocked, Boolean.FALSE);
            return;
        }
        this.context = context;
        this.pushType = pushType;
        this.data = hashMap;
        this.notificationId = messageId;
        // The image entry is passed as the task's only argument, whether or not the message has
        // one.
        new PushNotificationTask(this, 2).execute(new String[]{(String) hashMap.get("image")});
    }
}
