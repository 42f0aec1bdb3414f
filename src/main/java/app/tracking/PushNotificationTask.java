/*
 * Runs push-related work on an AsyncTask, with taskType deciding which payload is expected and
 * what each phase does. The recorder constructors set the type from the recorder class. With the
 * generic constructor, type 2 must be paired with a PushMessageHandler payload and executed with a
 * String array holding the image URL, or the casts below throw ClassCastException. For type 2,
 * doInBackground fetches the image off the main thread, and onPostExecute, back on the main
 * thread, posts the notification, stores it in history and reports the outcome through
 * AppSessionTracker.logPushReceived.
 */
package app.tracking;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.amazonaws.AmazonClientException;
import com.dalvavan.gguide.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.history.NotificationDatabase;
import app.user.AppUtils;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.log.PushType;
import logging.ErrorLogger;
import push.notification.PushMessageHandler;

/**
 * Task types 0 and 1 submit pending log records; type 2 downloads a push image and shows the notification.
 */
public final class PushNotificationTask extends AsyncTask {

    /**
     * Chooses the branch in every method: 0 expects a BehaviorLogRecorder payload, 1 an
     * AggregatorLogRecorder, 2 a PushMessageHandler.
     */
    public int taskType;
    public final Object payload;

    public PushNotificationTask(AggregatorLogRecorder a) {
        this((Object) a, 1);
    }

    public PushNotificationTask(BehaviorLogRecorder a) {
        this((Object) a, 0);
    }

    public PushNotificationTask(Object o, int i) {
        this.taskType = i;
        payload = o;
    }

    /**
     * Submits a recorder's stored records only when both its credentials provider and recorder are
     * set, and otherwise returns silently. An AmazonClientException is logged and swallowed, so
     * the task still finishes normally. Any type other than 0 takes the AggregatorLogRecorder
     * branch.
     */
    public final void flushRecords() {

        switch (taskType) {
            case 0:
                BehaviorLogRecorder b = (BehaviorLogRecorder) payload;
                if (b.credentialsProvider != null && b.recorder != null) {
                    try {
                        b.recorder.submitAllRecords();
                    } catch (AmazonClientException e) {
                        ErrorLogger.log(e);
                    }
                }
                break;
            default:
                AggregatorLogRecorder a = (AggregatorLogRecorder) payload;
                if (a.credentialsProvider != null && a.recorder != null) {
                    try {
                        a.recorder.submitAllRecords();
                    } catch (AmazonClientException e) {
                        ErrorLogger.log(e);
                    }
                }
        }
    }

    /**
     * Types 0 and 1 flush and return null. Type 2 returns the decoded image, or null when the URL
     * is null, an IOException occurs, or the data cannot be decoded. A null result still leads to
     * a notification, just without a picture.
     */
    @Override
    public final Object doInBackground(Object[] paramArr) {
        switch (taskType) {
            case 0:
            case 1:
                flushRecords();
                return null;
            default:
                Bitmap bitmap = null;
                String imageUrl = ((String[]) paramArr)[0];
                if (imageUrl != null) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                        try {
                            connection.setDoInput(true);
                            connection.connect();
                            // try-with-resources closes the stream and the finally block
                            // disconnects, on success or failure.
                            try (InputStream in = connection.getInputStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException iOException) {
                        ErrorLogger.log(iOException);
                    }
                }
                return bitmap;
        }
    }

    /**
     * Only type 2 works here. If no tap intent can be built or the built notification is null,
     * nothing is shown and the receipt is logged with displayed false.
     */
    @Override
    public final void onPostExecute(Object bitmap) {
        switch (taskType) {
            case 2:
                Bitmap bitmap2 = (Bitmap) bitmap;
                PushMessageHandler messageHandler = (PushMessageHandler) payload;
                Context context = messageHandler.context;
                PushType pushType = messageHandler.pushType;
                Map<String, String> data = messageHandler.data;
                PushMessageHandler.extractTitle(data);
                String notificationJson = data.get("notification");

                String filteredString;

                // An absent entry and the literal string "null" both mean the body comes from the
                // plain body entry.
                if ((notificationJson == null) || notificationJson.equals("null")) {
                    filteredString = PushMessageHandler.stripLineBreaks(data.get("body"));
                } else {
                    // The lazy group stops at the first quote after body":, so
                    // {"body":"Hi\nthere"} captures Hi\nthere with a literal backslash-n. No match
                    // gives an empty body.
                    Matcher matcher = Pattern.compile("body\":\\s?\"(.*?)\"").matcher(notificationJson);

                    if (matcher.find()) {
                        filteredString = matcher.group(1);
                    } else {
                        filteredString = "";
                    }

                    // Real carriage returns and the two-character sequence backslash-r are
                    // dropped, then escaped \n sequences become real newlines, so the example
                    // above becomes Hi, a newline, and there.
                    filteredString = filteredString.replace("\r", "").replace("\\r", "");
                    filteredString = filteredString.replace("\\n", "\n");
                }

                String stringWithoutLineBreaks = PushMessageHandler.stripLineBreaks(filteredString);
                // The raw click_action also serves as the tag passed to channelIdFor.
                String tag = data.get("click_action");
                String url = data.get("click_action");
                String path;

                // Only the last path segment counts: a click_action ending in /favorite yields
                // favorite, and an absent or "null" value yields an empty string.
                if ((url != null) && !url.equals("null")) {
                    path = Uri.parse(url).getLastPathSegment();
                } else {
                    path = "";
                }

                // vibration is enabled by bit 2 of the notification setting, sound by bit 1
                boolean useVibrate;
                // For example, a setting of 6 gives 6 & 5 = 4 and 6 & 3 = 2, both above 1, so
                // vibration and sound are on, while a setting of 1 gives 1 for both, so both are
                // off.
                boolean isNewsPush = PushType.INFO.equals(pushType);

                if (isNewsPush) {
                    // INFO reads the info setting. FAVORITE reads the favorite-reminder setting
                    // when the path is favorite and the general reminder setting otherwise. Other
                    // types get neither vibration nor sound.
                    useVibrate = (EpgUtils.getNotificationInfoValue(context) & 5) > 1;
                } else if (PushType.FAVORITE.equals(pushType)) {
                    useVibrate = path.equals("favorite")
                            ? (EpgUtils.getFavoriteReminderSummary(context) & 5) > 1
                            : (EpgUtils.getReminderNotificationValue(context) & 5) > 1;
                } else {
                    useVibrate = false;
                }
                // Recomputes the same last path segment as path above, for the sound decision.
                String urlValue = data.get("click_action");

                if (urlValue != null && !urlValue.equals("null")) {
                    urlValue = Uri.parse(urlValue).getLastPathSegment();
                } else {
                    urlValue = "";
                }
                boolean useSound;
                if (PushType.INFO.equals(pushType)) {
                    useSound = (EpgUtils.getNotificationInfoValue(context) & 3) > 1;
                } else if (PushType.FAVORITE.equals(pushType)) {
                    useSound = urlValue.equals("favorite")
                            ? (EpgUtils.getFavoriteReminderSummary(context) & 3) > 1
                            : (EpgUtils.getReminderNotificationValue(context) & 3) > 1;
                } else {
                    useSound = false;
                }
                Context context2 = messageHandler.context;
                PushType pushType2 = messageHandler.pushType;
                String clickAction = data.get("click_action");
                int notificationId = messageHandler.notificationId;
                boolean isDialog = PushMessageHandler.parseBoolean(data.get("dialog"));
                PendingIntent pendingIntent;
                // Without a push type no tap intent is built, which leads below to logging the
                // push as not displayed.
                if (pushType2 == null) {
                    pendingIntent = null;
                } else {
                    Intent validPushIntent = AppUtils.createPushIntent(notificationId, pushType2, clickAction, isDialog);
                    int pendingRequestCode;

                    // Pushes with the same click_action share a request code, so
                    // FLAG_CANCEL_CURRENT cancels and replaces the earlier PendingIntent. Without
                    // click_action the current time in seconds is used.
                    if (clickAction != null) {
                        pendingRequestCode = clickAction.hashCode();
                    } else {
                        pendingRequestCode = (int) (System.currentTimeMillis() / 1000L);
                    }
                    pendingIntent = PendingIntent.getActivity(context2, pendingRequestCode, validPushIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                if (pendingIntent == null) {
                    // The enabled flags are passed as true, so the record's channelEnabled is
                    // true.
                    AppSessionTracker.logPushReceived(messageHandler.pushType, messageHandler.notificationId, data.get("click_action"), false, true, true, true, null, null);
                    return;
                } else {
                    Context mContext = messageHandler.context;
                    int sdkInt = Build.VERSION.SDK_INT;
                    Notification.Builder builder;

                    // From API 26 the builder needs a channel id, chosen from the push type and
                    // the click_action tag.
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        builder = new Notification.Builder(mContext, PushMessageHandler.channelIdFor(pushType == null ? PushType.toPushType(null) : pushType, tag));
                    } else {
                        builder = new Notification.Builder(mContext);
                    }
                    builder.setSmallIcon(R.drawable.notification_icon);
                    builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));
                    // A downloaded image gives a big-picture layout. The big-text style below
                    // applies only when the image is null, so the two setStyle calls never both
                    // run.
                    if (bitmap2 != null) {
                        builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap2));
                    }
                    builder.setColor(ContextCompat.getColor(mContext, R.color.notification_accent));
                    builder.setTicker(PushMessageHandler.extractTitle(messageHandler.data));
                    builder.setWhen(System.currentTimeMillis());
                    builder.setContentTitle(PushMessageHandler.extractTitle(messageHandler.data));
                    builder.setContentText(stringWithoutLineBreaks);
                    builder.setContentIntent(pendingIntent);
                    builder.setAutoCancel(true);
                    if (bitmap2 == null) {
                        builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(PushMessageHandler.extractTitle(messageHandler.data)).bigText(stringWithoutLineBreaks));
                    }
                    // Defaults apply only below API 26, because from 26 the channel settles sound
                    // and vibration. With neither, defaults stay unset.
                    if (sdkInt < Build.VERSION_CODES.O) {
                        if (useSound && useVibrate) {
                            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                        } else if (useSound) {
                            builder.setDefaults(Notification.DEFAULT_SOUND);
                        } else if (useVibrate) {
                            builder.setDefaults(Notification.DEFAULT_VIBRATE);
                        }
                    }
                    Notification notification = builder.build();
                    // Posting uses notificationId, so a later push with the same id replaces the
                    // shown one. A history entry and a displayed-true receipt follow.
                    if (notification == null) {
                        AppSessionTracker.logPushReceived(messageHandler.pushType, messageHandler.notificationId, data.get("click_action"), false, true, true, true, null, null);
                        return;
                    } else {
                        ((NotificationManager) messageHandler.context.getSystemService("notification")).notify(messageHandler.notificationId, notification);
                        // The shown notification is kept for the notification history screen.
                        NotificationDatabase.addShownNotification(context, pushType, PushMessageHandler.extractTitle(data), stringWithoutLineBreaks, useVibrate, useSound, clickAction);
                        // The receipt carries the lock-screen state captured by the handler and
                        // records that no dialog was shown.
                        AppSessionTracker.logPushReceived(messageHandler.pushType, messageHandler.notificationId, data.get("click_action"), true, true, true, true, messageHandler.keyguardLocked, Boolean.FALSE);
                        return;
                    }
                }
            // Types 0 and 1 need nothing after the background flush beyond the default AsyncTask
            // behavior.
            default:
                super.onPostExecute(bitmap);
                break;
        }

    }

}
