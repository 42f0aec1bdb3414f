/*
 * Drives app start end to end under Robolectric against a local HTTP server. A launcher intent
 * goes to RoutingActivity, and the intent it starts is launched as the splash; each test then
 * asserts which screen, dialog or notification follows. Tests change the server's answers by
 * PUTting JSON files under its _data path. The @After hook deletes those files and clears
 * process-wide state, so each test begins as a fresh process. startFromLauncher, waitForDialog and
 * clickOk give the tests one shared way to reach the splash and to answer its dialogs.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import jp.co.miletro.ggm.android.enums.AppState;
import app.dialog.AlertDialogHelper;
import appstate.ForegroundTracker;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;

/** Start: process, launcher routing, splash and checks, app-open ad, offline start. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends GgmTest {

    /** Server data back as on disk; what the process keeps (agents' answers, a dialog's suppression flag) dropped, as in a new process. */
    @After
    public void newProcess() throws Exception {
        // The flag is a static field, so once a test sets it, error dialogs would stay silenced in
        // every later test run in the same JVM.
        AlertDialogHelper.suppressErrorDialog = false;
        // Deleting both files puts the server back on the data it serves from disk, and a non-200
        // answer fails the teardown itself.
        for (String file : new String[] {"version.json", "remote_config.json"}) {
            serverSend("DELETE", "_data/" + file, null);
        }
        forgetAgents();
    }

    /**
     * Sends one request to server.baseUrl() plus path, with json as the UTF-8 body when it is not
     * null, and fails the test unless the answer is 200. For example, serverSend("DELETE",
     * "_data/version.json", null) sends a request with no body.
     */
    static void serverSend(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            // setDoOutput must come before getOutputStream, or HttpURLConnection refuses to open a
            // body stream.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the response code completes the exchange; the try block above closed only the
        // body stream.
        assertEquals(200, c.getResponseCode());
    }

    /** The launcher tap: MAIN to RoutingActivity, then the splash it opens; returns the splash. */
    static InitializationActivity startFromLauncher() {
        // RoutingActivity only starts the next screen. The intent it starts must be the splash and
        // carry a LAUNCH_ID before it is launched, and that splash activity is returned.
        launch(new Intent(Intent.ACTION_MAIN).setClass(app(), RoutingActivity.class));
        Intent init = waitForStart();
        assertEquals(InitializationActivity.class.getName(), init.getComponent().getClassName());
        assertTrue(init.hasExtra("LAUNCH_ID"));
        return launch(init);
    }

    /**
     * Polls until the latest dialog Robolectric recorded is showing. A dialog left from an earlier
     * step would satisfy the wait at once, so tests that expect a second dialog call
     * ShadowDialog.reset() first.
     */
    static Dialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void clickOk(Dialog dialog) {
        // Both the framework AlertDialog and the AndroidX one are handled; any other Dialog type
        // ends in a ClassCastException.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling the main looper runs the work the click posted, such as finishing the activity or
        // starting the next intent, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void processTracksForegroundAndBackground() {
        // A user id must already be in preferences before any screen is opened in this test.
        assertNotNull(app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getString("uiej.android.epg.user_id", null));
        ForegroundTracker.INSTANCE.startedCount = 0; // activities of earlier tests never stopped
        // Both flags are set true first, so the asserts after stop show that going to the
        // background cleared them.
        UserSettingAgent.getInstance().setEpgStartUpState(true);
        GGMApplication.instance.launched = true;
        ActivityController<PrefectureRegistrationActivity> screen =
                Robolectric.buildActivity(PrefectureRegistrationActivity.class).setup();
        // setup() runs create, start and resume, so the tracker must now name this screen as
        // current.
        assertSame(screen.get(), ForegroundTracker.INSTANCE.currentActivity);
        // Pausing and stopping the only started screen is the background transition checked below.
        screen.pause().stop();
        assertFalse(GGMApplication.instance.launched);
        assertFalse(UserSettingAgent.getInstance().shouldEpgStartUpState());
    }

    @Test
    public void launcherTakesNewUserToPrefectureSelection() {
        // With no registered user, the splash moves on to the prefecture choice.
        startFromLauncher();
        Intent next = waitForStart();
        assertEquals(PrefectureRegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registeredUserStartsAtHomeWithFavouritesLoaded() {
        // Agreeing to the terms with area code 42 registers the user. The intent this starts is
        // read off, so the checks below see only what the launcher path starts.
        PolicyAgreementActivity terms = launch(new Intent(app(), PolicyAgreementActivity.class).putExtra("AREA_CODE", 42));
        terms.findViewById(com.dalvavan.gguide.android.R.id.agreeToStartButton).performClick();
        waitForStart();
        // Clearing the cached favourites makes the wait below prove that the start path loads them
        // again.
        GGMApplication.instance.favoriteData = null;
        startFromLauncher();
        Intent home = waitForStart();
        assertEquals(TodayListActivity.class.getName(), home.getComponent().getClassName());
        // 0 is the getIntExtra default, so a nonzero value proves that an id was passed on to
        // home.
        assertTrue(home.getIntExtra("LAUNCH_ID", 0) != 0);
        waitFor(() -> GGMApplication.instance.favoriteData != null);

        // after an app update a push launch sends the settings again
        SharedPreferences prefs = app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        // Storing a version older than the app's marks the settings as not sent for this version.
        // The wait passes once a push launch through RoutingActivity sends them and stores 11.0.6.
        prefs.edit().putString("LAST_VERSION_NAME_SETTINGS_SENT", "11.0.5").commit();
        Robolectric.buildActivity(RoutingActivity.class,
                new Intent("INTENT_ACTION_GCM_TODAY").setClass(app(), RoutingActivity.class)).create();
        waitFor(() -> "11.0.6".equals(prefs.getString("LAST_VERSION_NAME_SETTINGS_SENT", "")));
    }

    @Test
    public void routingTableSendsEachActionToItsScreen() {
        // Each row holds the incoming action, the expected target class and the action expected on
        // the started intent (null for none). Both GCM today actions arrive as
        // INTENT_ACTION_GCM_TODAY, and an unknown action falls back to the splash.
        String[][] routes = {
                {"ACTION_EPGAPP_VIEW", InitializationActivity.class.getName(), null},
                {"INTENT_ACTION_GCM_TODAY", TodayListActivity.class.getName(), "INTENT_ACTION_GCM_TODAY"},
                {"INTENT_ACTION_GCM_INFORMATION_TODAY", TodayListActivity.class.getName(), "INTENT_ACTION_GCM_TODAY"},
                {"INTENT_ACTION_GCM_EPG", EpgActivity.class.getName(), null},
                {"some.other.ACTION", InitializationActivity.class.getName(), null}};
        for (String[] route : routes) {
            Activity routing = Robolectric.buildActivity(RoutingActivity.class,
                    new Intent(route[0]).setClass(app(), RoutingActivity.class)).create().get();
            // create() alone is enough, because routing starts its target and finishes during
            // onCreate.
            Intent next = nextStarted();
            // The incoming action is the message of each assert, so a failure names its row.
            assertEquals(route[0], route[1], next.getComponent().getClassName());
            assertEquals(route[0], route[2], next.getAction());
            assertTrue(route[0], next.hasExtra("LAUNCH_ID") && routing.isFinishing());
        }
        // ACTION_VIEW, and below it an intent with no action, start nothing, yet the routing
        // screen still finishes.
        Activity view = Robolectric.buildActivity(RoutingActivity.class,
                new Intent(Intent.ACTION_VIEW).setClass(app(), RoutingActivity.class)).create().get();
        assertNull(nextStarted());
        assertTrue(view.isFinishing());
        Activity none = Robolectric.buildActivity(RoutingActivity.class,
                new Intent().setClass(app(), RoutingActivity.class)).create().get();
        assertNull(nextStarted());
        assertTrue(none.isFinishing());
    }

    @Test
    public void unreachableServerShowsNetworkErrorAndCloses() {
        // The server base is read from this JVM system property. It is pointed at a local address
        // the test expects to be unreachable, and finally puts it back so later tests reach the
        // server.
        System.setProperty("ggm.server.base", "http://127.0.0.1:9/");
        try {
            Activity splash = startFromLauncher();
            Dialog dialog = waitForDialog();
            // The shown title is also the assert message, so a failure reports what the dialog
            // actually said.
            assertTrue(shadowOf(dialog).getTitle() + "", String.valueOf(shadowOf(dialog).getTitle())
                    .equals(app().getString(com.dalvavan.gguide.android.R.string.error_text_network)));
            clickOk(dialog);
            assertTrue(splash.isFinishing());
        } finally {
            System.setProperty("ggm.server.base", server.baseUrl());
        }
    }

    @Test
    public void optionalUpdateNotifiesAndForcedUpdateOpensStore() throws Exception {
        // With forceUpdate false, start goes on to the next screen and only posts a notification
        // about the newer version.
        serverSend("PUT", "_data/version.json", "{\"appVersion\":\"11.1.0\",\"forceUpdate\":false}");
        startFromLauncher();
        assertEquals(PrefectureRegistrationActivity.class.getName(), waitForStart().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the fixed id it is posted under.
        assertNotNull(shadowOf(nm).getNotification(20112345));
        // posted on a channel that exists, as the system drops it otherwise
        assertNotNull(nm.getNotificationChannel(shadowOf(nm).getNotification(20112345).getChannelId()));

        // The second half starts as a new process, with the server back on its own data before the
        // forced update is put.
        newProcess();
        // 11.0.10 is newer than the app's 11.0.6: the parts are numbers
        serverSend("PUT", "_data/version.json", "{\"appVersion\":\"11.0.10\",\"forceUpdate\":true}");
        // A forced update shows a dialog; OK starts an ACTION_VIEW page and closes the splash
        // instead of going on.
        Activity splash = startFromLauncher();
        clickOk(waitForDialog());
        Intent store = waitForStart();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("android/question/carrier.html"));
        assertTrue(splash.isFinishing());
    }

    /** A listed device of another carrier is sent to the help page; an unlisted build of a listed device is stopped. */
    @Test
    public void unsupportedDeviceIsStopped() throws Exception {
        // This device and model pair shows a dialog whose OK opens a page by ACTION_VIEW and
        // closes the splash.
        ShadowBuild.setDevice("tvphone2");
        ShadowBuild.setModel("TV Phone 2");
        Activity splash = startFromLauncher();
        clickOk(waitForDialog());
        assertEquals(Intent.ACTION_VIEW, waitForStart().getAction());
        assertTrue(splash.isFinishing());

        newProcess();
        // The first case's dialog is still the latest one recorded, so the record is cleared
        // before waiting for the second dialog.
        ShadowDialog.reset();
        ShadowBuild.setDevice("tvphone3");
        ShadowBuild.setModel("TV Phone 3");
        // With this incremental build, OK starts nothing and only closes the splash.
        ShadowBuild.setVersionIncremental("B0200");
        splash = startFromLauncher();
        clickOk(waitForDialog());
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    /** Remote config that names today an app-open ad day, then the given further members. */
    static String adDayConfig(String moreMembers) {
        // Today is read when the config is built, so the ad day matches whatever date the test
        // runs on. ad_test_days is a JSON string nested inside the JSON, hence the escaped quotes.
        // Month and day are plain ints with no leading zero. moreMembers is appended before the
        // closing brace, so it must begin with a comma.
        LocalDate today = LocalDate.now();
        return "{\"app_open_202408\":\"1\",\"ad_test_days\":\"[{\\\"year\\\":\\\"" + today.getYear() + "\\\",\\\"month\\\":\\\""
                + today.getMonthValue() + "\\\",\\\"days\\\":[\\\"" + today.getDayOfMonth() + "\\\"]}]\"" + moreMembers + "}";
    }

    @Test
    public void appOpenAdDayLoadsAdAndStartGoesOn() throws Exception {
        serverSend("PUT", "_data/remote_config.json", adDayConfig(""));
        // ProcessLifecycleOwner follows only the JVM's first application, so the foreground state is set here
        GGMApplication.instance.appState = AppState.FOREGROUND;
        InitializationActivity splash = startFromLauncher();
        assertEquals(PrefectureRegistrationActivity.class.getName(), waitForStart().getComponent().getClassName());
        // Start still reaches prefecture choice. loadingComplete true and appOpenAdSkipped false
        // show that the ad was loaded rather than skipped.
        assertTrue(splash.loadingComplete);
        assertFalse(splash.appOpenAdSkipped);
    }

    /** A failed remote-config fetch skips the app-open ad, though the values still active name today. */
    @Test
    public void failedRemoteConfigFetchSkipsAppOpenAd() throws Exception {
        // the last member is no string: the fetch fails after today's ad day has been activated
        serverSend("PUT", "_data/remote_config.json", adDayConfig(",\"broken\":{}"));
        GGMApplication.instance.appState = AppState.FOREGROUND;
        InitializationActivity splash = startFromLauncher();
        assertEquals(PrefectureRegistrationActivity.class.getName(), waitForStart().getComponent().getClassName());
        // The skip happens asynchronously, so the test waits for it. The looper is then idled so
        // that any late load result has run before loadingComplete is checked.
        waitFor(() -> splash.appOpenAdSkipped);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.loadingComplete);
    }

    @Test
    public void offlineStartOffersLocalAreaPortal() {
        // The registered area decides which local portal file is expected below.
        registerUser(0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow report no connection, so start goes to
        // LogoActivity instead of home.
        shadowOf(cm).setActiveNetworkInfo(null);
        startFromLauncher();
        Intent logo = waitForStart();
        assertEquals(LogoActivity.class.getName(), logo.getComponent().getClassName());
        // OK on the offline dialog opens the area portal from a file URL.
        launch(logo);
        clickOk(waitForDialog());
        Intent portal = waitForStart();
        assertEquals(AreaBroadcastPortalActivity.class.getName(), portal.getComponent().getClassName());
        assertTrue(portal.getDataString(), portal.getDataString().startsWith("file://") && portal.getDataString().endsWith("/portal_1.html"));

        // The same logo intent is launched again for the decline path, and reset keeps the first
        // dialog from satisfying the wait.
        ShadowDialog.reset();
        Activity declined = launch(logo);
        AlertDialog dialog = (AlertDialog) waitForDialog();
        // The negative button starts nothing and closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertTrue(declined.isFinishing());
    }
}
