/*
 * Checks push handling from token to tap. registeredWithToken registers a user, hands a token to
 * the messaging service and waits for its notification channels; push builds a data message as FCM
 * delivers it; user reads the server's record for the asserts. The tests cover which pushes are
 * shown and on which channel, and how taps route through RoutingActivity. They also cover the
 * notification history, topic pages, and how the settings screen writes lead time and channel
 * switches to the server.
 */
package jp.co.miletro.ggm.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.activity.NotificationHistoryActivity;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.decode.util.AbstractDecoder;
import app.notification.NotificationHistoryItem;
import jp.co.miletro.ggm.android.activity.NotificationSettingsActivity;
import jp.co.miletro.ggm.android.activity.RoutingActivity;
import jp.co.miletro.ggm.android.activity.webview.TopicsDetailActivity;
import jp.co.miletro.ggm.android.activity.webview.TopicsListActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends GgmTest {
    private static NotificationManager nm() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A registered user whose push token the server holds (the token answer sets up the channels). */
    private static GgmFirebaseMessagingService registeredWithToken(String token) {
        // Area index 12 is the area the area-filter test below relies on.
        registerUser(12);
        GgmFirebaseMessagingService service = Robolectric.setupService(GgmFirebaseMessagingService.class);
        service.onNewToken(token);
        // Channels appear once the token has been handled, so tests can read channel settings as
        // soon as this returns.
        waitFor(() -> nm().getNotificationChannel("ggm_20_today") != null);
        return service;
    }

    /** Delivers a push as FCM hands it to the service. */
    private static void push(GgmFirebaseMessagingService service, String... keyValues) {
        Bundle b = new Bundle();
        // Arguments alternate key then value, each stored as a string. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            b.putString(keyValues[i], keyValues[i + 1]);
        }
        // handleIntent sends the message through the service's normal delivery path.
        service.handleIntent(new RemoteMessage(b).toIntent());
    }

    /** The user as the stand-in server holds it. */
    private static String user() {
        try {
            // The whole record comes back as text, so callers test it with contains.
            return serverGet("v1/users/" + AbstractDecoder.getOrCreateUserId());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newTokenIsSentToTheServerAndTheChannelsFollowTheStoredSettings() {
        registeredWithToken("token-1");
        // The token must reach the server as gcm_registration_id.
        waitFor(() -> user().contains("\"gcm_registration_id\":\"token-1\""));
        // a new user's favourite summary is off; the favourite reminder (15 minutes before) is on
        assertEquals(NotificationManager.IMPORTANCE_NONE, nm().getNotificationChannel("ggm_40_reminder").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm().getNotificationChannel("ggm_10_reminder").getImportance());
    }

    @Test
    public void todayPushIsShownOnItsChannelAndItsTapOpensTheTodayList() {
        GgmFirebaseMessagingService service = registeredWithToken("token-2");
        push(service, "type", "todayList", "gcm.notification.title", "Tonight", "gcm.notification.body", "Three picks");
        waitFor(() -> shadowOf(nm()).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm()).getAllNotifications().get(0);
        assertEquals("ggm_20_today", n.getChannelId());
        assertEquals("Tonight", n.extras.getString(Notification.EXTRA_TITLE));
        // The tap's saved intent targets RoutingActivity, and launching it must route to the today
        // list with the GCM today action.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RoutingActivity.class.getName(), tap.getComponent().getClassName());
        // Clears any pending start, so waitForStart below returns what routing starts.
        nextStarted();
        launch(tap);
        Intent routed = waitForStart();
        assertEquals(TodayListActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("INTENT_ACTION_GCM_TODAY", routed.getAction());
    }

    @Test
    public void pushesOutsideTheUsersAreaAppVersionOrSettingAreDropped() {
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", 7).commit();
        GgmFirebaseMessagingService service = registeredWithToken("token-3");
        // the user's area (index 12) has area code 28, which "128,280" does not name
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "A", "body", "a", "click_action", "https://info.example/a", "areas", "128,280");
        // B requires a version above 11.0.6 and is dropped.
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "B", "body", "b", "click_action", "https://info.example/b", "appVersion", ">11.0.6");
        // With the info setting at 0, C is dropped; the setting is restored before D.
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.gcm.notification.info", 0).commit();
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "C", "body", "c", "click_action", "https://info.example/c");
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.gcm.notification.info", 7).commit();
        // D passes both filters: area code 28 is listed, and <=11.0.6 includes 11.0.6. That makes
        // it the only notification shown so far.
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "D", "body", "d", "click_action", "https://info.example/d", "areas", "27,28", "appVersion", "<=11.0.6");
        waitFor(() -> shadowOf(nm()).getAllNotifications().size() == 1);
        // a favourite-summary push (path "favorite") is dropped while the summary setting is off
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", 0).commit();
        push(service, "type", "favorite", "gcm.notification.title", "F", "gcm.notification.body", "f", "click_action", "https://www.tvguide.example/f/favorite");
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", 7).commit();
        // E comes after the summary setting is restored, so it is shown on the reminder channel; F
        // was sent while the setting was 0.
        push(service, "type", "favorite", "gcm.notification.title", "E", "gcm.notification.body", "e", "click_action", "https://www.tvguide.example/favorite");
        waitFor(() -> shadowOf(nm()).getAllNotifications().size() == 2);
        // A TreeSet sorts the title@channel pairs, so the final check does not depend on posting
        // order.
        java.util.Set<String> shown = new java.util.TreeSet<>();
        for (Notification n : shadowOf(nm()).getAllNotifications()) {
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + "@" + n.getChannelId());
        }
        assertEquals("[D@ggm_30_notice, E@ggm_40_reminder]", shown.toString());
    }

    @Test
    public void historyListsTheShownPushAndItsTapReopensIt() {
        GgmFirebaseMessagingService service = registeredWithToken("token-4");
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "News", "body", "Read me", "click_action", "https://info.example/news");
        waitFor(() -> shadowOf(nm()).getAllNotifications().size() == 1);
        NotificationHistoryActivity history = launch(new Intent(app(), NotificationHistoryActivity.class));
        ListView list = history.listView;
        // The history holds only the one shown push, with its body as the message.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Read me", ((NotificationHistoryItem) list.getAdapter().getItem(0)).message);
        // the header reads count then title: "1件のお知らせ"
        android.view.ViewGroup header = (android.view.ViewGroup) history.countView.getParent();
        // The two header text views are joined in order to read count then label.
        assertEquals("1件のお知らせ", ((TextView) header.getChildAt(0)).getText() + "" + ((TextView) header.getChildAt(1)).getText());
        nextStarted();
        // Clicking the row sends its push again through RoutingActivity with the information
        // action.
        list.performItemClick(null, 0, 0);
        Intent again = nextStarted();
        assertEquals(RoutingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("INTENT_ACTION_GCM_INFORMATION", again.getAction());
    }

    @Test
    public void infoPushTapOpensItsPageAndTopicsPagesLoadTheirUrls() {
        GgmFirebaseMessagingService service = registeredWithToken("token-5");
        // click_action points at a page on the test server, so the routed web view's last loaded
        // URL can be checked.
        push(service, "type", "promotion", "pushinfoFlag", "true", "title", "Info", "body", "page", "click_action", server.baseUrl() + "android/question/carrier.html");
        waitFor(() -> shadowOf(nm()).getAllNotifications().size() == 1);
        nextStarted();
        launch(shadowOf(shadowOf(nm()).getAllNotifications().get(0).contentIntent).getSavedIntent());
        Intent routed = waitForStart();
        assertEquals(OtherWebViewActivity.class.getName(), routed.getComponent().getClassName());
        OtherWebViewActivity page = launch(routed);
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("android/question/carrier.html"));
        // The topic list and detail take their URLs from extras. The checks use contains, so added
        // query text does not fail them.
        TopicsListActivity topics = launch(new Intent(app(), TopicsListActivity.class).putExtra("TOPICS_LIST_URL", server.baseUrl() + "android/topics.html"));
        assertTrue(shadowOf(topics.getWebView()).getLastLoadedUrl().contains("android/topics.html"));
        TopicsDetailActivity topic = launch(new Intent(app(), TopicsDetailActivity.class).putExtra("TOPICS_DETAIL_URL", server.baseUrl() + "android/topic1.html"));
        assertTrue(shadowOf(topic.getWebView()).getLastLoadedUrl().contains("android/topic1.html"));
    }

    @Test
    public void notificationSettingsOpenChannelPagesAndSendLeadTimeAndSwitchesToTheServer() {
        registeredWithToken("token-6");
        NotificationSettingsActivity a = launch(new Intent(app(), NotificationSettingsActivity.class));
        // Clears starts made while opening the screen, so the next start read is the system
        // settings page.
        nextStarted();
        ((View) a.todayPanel.binding.e).performClick();
        Intent system = nextStarted();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("ggm_20_today", system.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        // favourite reminder lead time: 30 minutes
        ((View) a.favoriteTimePanel.binding.e).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the lead-time list gives 30, and the positive button sends it to both server
        // fields.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> user().contains("\"notificationTime\":30") && user().contains("\"reminder_notification_time\":30"));
        // the user turns the today channel off on the system page; back on the screen the server is told
        NotificationChannel today = nm().getNotificationChannel("ggm_20_today");
        today.setImportance(NotificationManager.IMPORTANCE_NONE);
        // Re-creating the channel with importance NONE plays the part of the user switching it off
        // in system settings.
        nm().createNotificationChannel(today);
        // The fresh screen must show the today panel's off label. The server must then get
        // receive_today_list false while receive_reminder stays true.
        NotificationSettingsActivity back = launch(new Intent(app(), NotificationSettingsActivity.class));
        assertEquals("\u53d7\u3051\u53d6\u3089\u306a\u3044", ((TextView) back.todayPanel.binding.k).getText().toString());
        waitFor(() -> user().contains("\"receive_today_list\":false") && user().contains("\"receive_reminder\":true"));
    }
}
