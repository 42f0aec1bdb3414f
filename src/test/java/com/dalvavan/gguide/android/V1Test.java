/*
 * Drives the app's v1 screens under Robolectric, one scenario per test. Each test launches an
 * activity from an intent, lets its background requests to the shared server answer by idling the
 * main looper through waitFor, and follows the screens it starts with waitForStart and launch.
 * Most tests begin from loadedMain, which registers a user in area index 3 and waits for the grid.
 * Steps pass state through the EPG_APP_UIEJ shared preferences, the server's recorded requests,
 * and Robolectric's shadows of alarms, notifications, toasts and dialogs.
 */
package com.dalvavan.gguide.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavan.gguide.android.activity.ChannelSelectionActivity;
import com.dalvavan.gguide.android.activity.EventDetail;
import com.dalvavan.gguide.android.activity.RegionSelectionActivity;
import com.dalvavan.gguide.android.activity.RemoteReserveActivity;
import com.dalvavan.gguide.android.activity.SettingsActivity;
import com.dalvavan.gguide.android.activity.debug.DebugActivity;
import com.dalvavan.gguide.android.activity.search.KeyWordSearchTab;
import com.dalvavan.gguide.android.activity.search.Search;
import com.dalvavan.gguide.android.activity.webview.EventDetailActivity;
import com.dalvavan.gguide.android.activity.webview.TopActivity;
import com.dalvavan.gguide.android.activity.webview.WebRequestHandler;
import com.dalvavan.gguide.android.receiver.BootReceiver;
import com.dalvavan.gguide.android.service.NotificationBGService;

import android.preference.PreferenceActivity;
import android.webkit.WebView;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older (v1) screens, started with the intents their code uses. */
@RunWith(RobolectricTestRunner.class)
public class V1Test extends GgmTest {

    @Before
    public void japan() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    /** Main of a user in area index 3 (code 8: terrestrial and BS stations), once its grid is drawn. */
    private static Main loadedMain() {
        // Without a stored area Main finishes at once and asks for a region (see
        // noAreaGoesToRegionSelection), so an area index and the registered flag are written
        // before Main starts.
        registerUser(3);
        Main main = launch(new Intent(app(), Main.class));
        // The grid gets its cells only after the active URL, stations and programmes have loaded
        // on other threads. waitFor idles the main looper until the first cell appears, or fails
        // after 15 s, so callers receive a Main whose station row is already filled.
        FrameLayout grid = main.findViewById(R.id.main_grid);
        waitFor(() -> grid.getChildCount() > 0);
        return main;
    }

    /** The v1 grid reads activeurl.json, the area's stations and the day's programmes and lays them out. */
    @Test
    public void gridShowsTheAreasProgrammes() throws Exception {
        Main main = loadedMain();
        // Area index 3 maps to code 8, so the server's areastation8.json lists the stations the
        // grid should show, one column each in the station row.
        String stations = serverGet("V3_0/master/areastation8.json");
        int count = new org.json.JSONArray(stations).length();
        assertEquals(count, ((LinearLayout) main.findViewById(R.id.main_station_row)).getChildCount());
        // Touching a programme opens its web detail with the programme's ids.
        FrameLayout grid = main.findViewById(R.id.main_grid);
        // Picks the first cell in either valid state; the second loop condition ends the scan as
        // soon as one is found.
        android.view.View cell = null;
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            int state = ((com.dalvavan.gguide.android.ui.EventView) grid.getChildAt(i)).getmState();
            if (state == com.dalvavan.gguide.android.ui.EventView.STATE_VALID || state == com.dalvavan.gguide.android.ui.EventView.STATE_VALID_NO_TIME_BOX) {
                cell = grid.getChildAt(i);
            }
        }
        // Only a key-down at (1, 1) is sent, with down and event times of 0; no matching up event
        // follows it.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper clock by 200 ms, so work the touch posted with a delay of up to
        // that long runs before the test waits for the started screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Intent detail = waitForStart();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity web = launch(detail);
        // The detail screen's WebView load is checked through its shadow: the URL must carry the
        // detail.action parameter and the event_id extra that the grid put into the intent.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view_welcome)).getLastLoadedUrl();
        assertTrue(url, url.contains("detail.action?param=") && url.contains(detail.getStringExtra("event_id")));
    }

    /** With no area the grid sends the user to the region list; the chosen area is stored and the grid opens. */
    @Test
    public void noAreaGoesToRegionSelection() throws Exception {
        Activity first = launch(new Intent(app(), Main.class));
        // Main finishes during setup because registerUser was never called in this test.
        assertTrue(first.isFinishing());
        Intent region = waitForStart();
        assertEquals(RegionSelectionActivity.class.getName(), region.getComponent().getClassName());
        RegionSelectionActivity regions = launch(region);
        // A key-down on the region spinner opens its choice dialog, which ShadowAlertDialog then
        // returns as the latest dialog.
        regions.findViewById(R.id.spinner_regions).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Positions are zero-based, so 12 is the thirteenth area in the list; the preference then
        // stores that index, just as registerUser stores an index under the same key.
        shadowOf(dialog).clickOnItem(12);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition is already true after the first idle, so this runs the main looper exactly
        // once and flushes the work the OK button posted before the preference is read.
        waitFor(() -> true);
        assertEquals(12, app().getSharedPreferences("EPG_APP_UIEJ", 0).getInt("uiej.android.epg.area.code", -1));
        assertEquals(Main.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** Clicks a view of the v1 menu, which opens and closes with the menu key. */
    private static Intent menu(Main main, int id) {
        // The view is clicked directly, and the intent it starts is returned without being
        // launched, so each caller decides whether to build that screen.
        main.findViewById(id).performClick();
        return waitForStart();
    }

    /**
     * findPreference returns null for an unknown key, and the callers' listener lookups would then
     * throw.
     */
    private static android.preference.Preference pref(PreferenceActivity a, String key) {
        return a.findPreference(key);
    }

    /** The v1 settings list opens channel selection, asks the grid to reload and arms or stops the weekly notices. */
    @Test
    public void settingsChannelsReloadAndNotices() throws Exception {
        Main main = loadedMain();
        // Column count before the channel change; the reload step below expects exactly one column
        // fewer.
        int shown = ((LinearLayout) main.findViewById(R.id.main_station_row)).getChildCount();
        // Kept so that receiveResult can later match the settings screen to the request Main made
        // when it started it.
        Intent settingsIntent = menu(main, R.id.menu_other_btn);
        SettingsActivity settings = launch(settingsIntent);
        android.preference.Preference channels = pref(settings, "uiej.android.epg.app.channels");
        // The click listener is called directly instead of clicking the preference row in the
        // list.
        channels.getOnPreferenceClickListener().onPreferenceClick(channels);
        ChannelSelectionActivity chooser = launch(waitForStart());
        ListView list = chooser.getListView();
        // One click on position 1 leaves one channel fewer chosen, and the button stores the
        // choice and finishes the chooser.
        list.performItemClick(list.getChildAt(1), 1, 1);
        chooser.findViewById(R.id.ch_list_selection_button).performClick();
        assertTrue(chooser.isFinishing());
        String mine = app().getSharedPreferences("EPG_APP_UIEJ", 0).getString("uiej.android.epg.my.station.ids", "");
        assertFalse(mine.isEmpty());

        android.preference.Preference reload = pref(settings, "uiej.android.epg.app.reload");
        reload.getOnPreferenceClickListener().onPreferenceClick(reload);
        // The reload preference only sets the settings screen's result; Robolectric does not
        // deliver it to Main on its own.
        assertEquals(SettingsActivity.RESULT_RELOAD, shadowOf(settings).getResultCode());
        // Hands the RESULT_RELOAD back to Main for the original settings intent, which makes Main
        // reload, so its station row drops to shown - 1 columns.
        shadowOf(main).receiveResult(settingsIntent, SettingsActivity.RESULT_RELOAD, new Intent());
        LinearLayout row = main.findViewById(R.id.main_station_row);
        waitFor(() -> row.getChildCount() == shown - 1);

        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        android.preference.Preference notices = pref(settings, "uiej.android.epg.info.notification");
        // Switching the notices off cancels the weekly alarm, so no alarm is scheduled afterwards.
        notices.getOnPreferenceChangeListener().onPreferenceChange(notices, false);
        assertNull(shadowOf(am).getNextScheduledAlarm());
        notices.getOnPreferenceChangeListener().onPreferenceChange(notices, true);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // Switching them back on must schedule a repeating alarm whose interval is one week.
        assertEquals(AlarmManagerUtilWeek(), alarm.getIntervalMs());
    }

    /**
     * One week in milliseconds: 7 × 24 × 3600 × 1000 = 604800000.
     */
    private static long AlarmManagerUtilWeek() {
        return 7L * 24 * 3600 * 1000;
    }

    /** Keyword search posts to the EPGDServer, lists the hits, and a hit opens the native v1 detail. */
    @Test
    public void keywordSearchOpensDetail() {
        Main main = loadedMain();
        Intent searchIntent = menu(main, R.id.menu_search_btn);
        assertEquals(Search.class.getName(), searchIntent.getComponent().getClassName());
        // Search is still launched for its own setup, even though its tabs are built separately
        // below.
        launch(searchIntent);
        // The keyword tab gets the search screen's extras (the tab host's own start of it does not run here).
        KeyWordSearchTab tab = launch(new Intent(app(), KeyWordSearchTab.class).putExtras(searchIntent.getExtras()));
        EditText box = tab.findViewById(R.id.searchbox);
        box.setText("雪の街");
        // Enter on the box runs the default search, which the POST check below expects with
        // search_target=0.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = tab.getListView();
        // Waits for more than one row in the adapter, meaning the answer has arrived and been
        // listed.
        waitFor(() -> list.getAdapter().getCount() > 1);
        // Each recorded request is a string that starts with its method and path; this one must
        // also contain the search_target=0 parameter.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /EPGDServer/EPGDServer") && r.contains("search_target=0")));
        shadowOf(list).performItemClick(0);
        Intent detailIntent = waitForStart();
        assertEquals(EventDetail.class.getName(), detailIntent.getComponent().getClassName());
        EventDetail detail = launch(detailIntent);
        TextView synopsis = detail.findViewById(R.id.event_detail_synopsis);
        // The synopsis arrives with the detail screen's own load, so its text is empty until that
        // answer is handled.
        waitFor(() -> synopsis.getText().length() > 0);
        assertEquals(detailIntent.getStringExtra("event_title"), ((TextView) detail.findViewById(R.id.event_detail_title)).getText().toString());
        // getView with no view to reuse inflates a fresh row outside the list, so its text colours
        // can be read without a layout pass.
        android.view.View row = list.getAdapter().getView(0, null, list);
        readable(tab, row.findViewById(R.id.event_list_title));
        readable(tab, row.findViewById(R.id.event_list_station_name));
        readable(detail, detail.findViewById(R.id.event_detail_title));
        readable(detail, detail.findViewById(R.id.event_detail_ch_name));
        readable(detail, synopsis);
        readable(detail, ((android.view.ViewGroup) detail.findViewById(R.id.event_detail_opt_inflate_point)).getChildAt(0));
        // remote recording opens the reservation page of this programme
        android.view.View remote = detail.findViewById(R.id.button_remote_reserve);
        // The remote-recording button is enabled only once the detail data is in, so the test
        // waits for it before clicking.
        waitFor(remote::isEnabled);
        remote.performClick();
        Intent ra = waitForStart();
        // The started intent names no class, so it is resolved through the package manager, and
        // setClassName makes it explicit because launch reads the class from the component.
        String screen = app().getPackageManager().resolveActivity(ra, 0).activityInfo.name;
        RemoteReserveActivity reserve = launch(new Intent(ra).setClassName(app(), screen));
        // The expected reservation URL is built from the started intent's station, service, event
        // and date extras, so it must match what the reserve screen loads.
        assertEquals("http://reserve-app.example/ra?station_id=" + ra.getIntExtra("gguide.android.intent.extra.STATION_ID", 0)
                + "&service_id=" + ra.getIntExtra("gguide.android.intent.extra.SERVICE_ID", 0)
                + "&event_id=" + ra.getStringExtra("gguide.android.intent.extra.EVENT_ID")
                + "&program_date=" + ra.getStringExtra("gguide.android.intent.extra.EVENT_DATE_ID"),
                shadowOf((WebView) reserve.binding.webView).getLastLoadedUrl());
    }

    /** Text reads on its screen's dark theme: a contrast of at least 4.5 to the theme's background. */
    private static void readable(Activity screen, android.view.View text) {
        // Reads the theme's colorBackground; when the attribute is missing, getColor(0, 0) yields
        // transparent black, and ColorUtils.calculateContrast rejects a background that is not
        // opaque.
        android.content.res.TypedArray theme = screen.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        // calculateContrast returns (lighter luminance + 0.05) / (darker luminance + 0.05); for
        // example, white text on black gives 1.05 / 0.05 = 21, far above 4.5.
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), theme.getColor(0, 0));
        // The TypedArray is recycled before the assertion, so it is returned even when the check
        // fails.
        theme.recycle();
        assertTrue(String.valueOf(contrast), contrast >= 4.5);
    }

    /** The header opens the portal top page; its menu opens the other portal screens and one-seg links go to the handler. */
    @Test
    public void portalScreensFromTheHeader() {
        Main main = loadedMain();
        // The header's top button on Main starts TopActivity, and the WebView must load the pickup
        // page.
        main.findViewById(R.id.hedder_btn_top).performClick();
        Intent topIntent = waitForStart();
        assertEquals(TopActivity.class.getName(), topIntent.getComponent().getClassName());
        TopActivity top = launch(topIntent);
        WebView web = top.findViewById(R.id.web_view_welcome);
        assertEquals("http://guide-web.example/dcmweb-sp/pickup.action", shadowOf(web).getLastLoadedUrl());
        // Triggers the options menu item with id 8, which must start the word-search web screen.
        shadowOf(top).clickMenuItem(8);
        assertEquals(com.dalvavan.gguide.android.activity.webview.SearchByWordActivity.class.getName(), waitForStart().getComponent().getClassName());
        top.findViewById(R.id.hedder_btn_mymenu).performClick();
        Activity myMenu = launch(waitForStart());
        assertEquals("http://web.example/portal/myList.action", shadowOf((WebView) myMenu.findViewById(R.id.web_view_welcome)).getLastLoadedUrl());
        // buttons and pages are matched by index: each header button must open the web page named
        // at the same position.
        int[] buttons = {R.id.hedder_btn_word_search, R.id.hedder_btn_talent_search, R.id.hedder_btn_genre_search};
        String[] pages = {"keywordSearch", "talentSearch", "genreSearch"};
        for (int i = 0; i < buttons.length; i++) {
            top.findViewById(buttons[i]).performClick();
            Activity page = launch(waitForStart());
            assertEquals("http://guide-web.example/dcmweb-sp/" + pages[i] + ".action",
                    shadowOf((WebView) page.findViewById(R.id.web_view_welcome)).getLastLoadedUrl());
        }
        String onseg = "http://guide-web.example/dcmweb-sp/appli/onseglist";
        // true means the page's WebViewClient handles the one-seg URL itself, by starting
        // WebRequestHandler with that URL as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, onseg));
        Intent handler = waitForStart();
        assertEquals(WebRequestHandler.class.getName(), handler.getComponent().getClassName());
        assertEquals(onseg, handler.getDataString());
    }

    /** A one-seg reserve link becomes the TV app's reservation intent (25:30 is 01:30 the next day); bad links only warn. */
    @Test
    public void oneSegLinksBecomeTvIntents() throws Exception {
        // The times use a clock running past 24: start 253000 has hour 25, which becomes 01:30 of
        // the next day, and end 260000 becomes 02:00; type rec is expected as reservation type 1.
        String param = "{\"service_id\":1024,\"physical_ch\":27,\"start_time\":\"20261216253000\",\"end_time\":\"20261216260000\",\"title\":\"深夜劇場\",\"type\":\"rec\"}";
        // URLEncoder applies form encoding, so the JSON's quotes, braces and non-ASCII title reach
        // the handler escaped inside the param query value.
        Uri uri = Uri.parse("http://guide-web.example/dcmweb-sp/appli/onsegreserve?param=" + java.net.URLEncoder.encode(param, "UTF-8"));
        Activity h = launch(new Intent(Intent.ACTION_VIEW, uri, app(), WebRequestHandler.class));
        // The handler finishes in setup after starting the TV app's intent.
        assertTrue(h.isFinishing());
        Intent tv = waitForStart();
        assertEquals("ACTION_DTV_RESERVATION_DETAILS", tv.getAction());
        assertEquals(1, tv.getIntExtra("EXTRA_RESERVATION_TYPE", -1));
        assertEquals("2026/12/17 01:30", tv.getStringExtra("EXTRA_RESERVATION_START_DATE"));
        assertEquals("2026/12/17 02:00", tv.getStringExtra("EXTRA_RESERVATION_END_DATE"));

        // A watch link whose param is an empty JSON object has nothing to act on, so only a toast
        // is expected.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://guide-web.example/dcmweb-sp/appli/onsegwatch?param=%7B%7D"), app(), WebRequestHandler.class));
        assertEquals(app().getString(R.string.toast_error_oneseg_watch), ShadowToast.getTextOfLatestToast());
        // nextStarted returning null shows the bad link started no screen.
        assertNull(nextStarted());
    }

    /** The grid arms the weekly notice alarm; the service it starts posts the newest matching notice once; a reboot re-arms it. */
    @Test
    public void weeklyNoticesFromTheAlarm() {
        // Loading the grid is what arms the weekly alarm; nothing else in this test schedules it.
        loadedMain();
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        // The alarm's PendingIntent holds the intent it would send; its saved intent is the
        // service start, with the bginfo.tsv URL on the server.
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(server.baseUrl() + "V3_0/bginfo.tsv", service.getStringExtra(NotificationBGService.DOWNLOAD_URL));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // buildIntentService...handleIntent runs the service's work on the test thread, so the
        // notification is posted by the time the call returns.
        Robolectric.buildIntentService(NotificationBGService.class, service).create().handleIntent();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("お知らせ", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        // the same notice number is not shown twice
        nm.cancelAll();
        // A second run after cancelAll must post nothing, because the notice number already shown
        // is remembered.
        Robolectric.buildIntentService(NotificationBGService.class, service).create().handleIntent();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        am.cancel(alarm.operation);
        // The broadcast reaches BootReceiver through the main looper, so the new alarm appears
        // only after waitFor idles it.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app(), BootReceiver.class));
        waitFor(() -> shadowOf(am).getNextScheduledAlarm() != null);
        // with the notices switched off a reboot arms nothing
        am.cancel(alarm.operation);
        // commit writes the preference synchronously, so the receiver sees the notices switched
        // off.
        app().getSharedPreferences("EPG_APP_UIEJ", 0).edit().putBoolean("uiej.android.epg.info.notification", false).commit();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app(), BootReceiver.class));
        // A single looper pass delivers the broadcast before the alarm list is checked.
        waitFor(() -> true);
        assertNull(shadowOf(am).getNextScheduledAlarm());
    }

    /** The UNLOCK action stores the device capability and closes; opened plainly, the screen lists the diagnostics. */
    @Test
    public void debugScreen() {
        // The UNLOCK action with capability 7 must store the value and finish without showing the
        // list.
        Activity unlock = launch(new Intent("gguide.android.intent.action.UNLOCK").setClass(app(), DebugActivity.class)
                .putExtra("com.dalvavan.gguide.android.device.capability", 7));
        assertTrue(unlock.isFinishing());
        assertEquals(7, app().getSharedPreferences("EPG_APP_UIEJ", 0).getInt("uiej.android.epg.device.capability", -1));
        registerUser(3);
        DebugActivity debug = launch(new Intent(app(), DebugActivity.class));
        android.widget.ListAdapter rows = debug.getListView().getAdapter();
        // Row 6 shows the area code, 8 for index 3, and row 14 the stored capability, 7; both rows
        // keep their text under the data key of a Map item.
        assertEquals("8", ((java.util.Map<?, ?>) rows.getItem(6)).get("data"));
        assertEquals("7", ((java.util.Map<?, ?>) rows.getItem(14)).get("data"));
    }

    /** Grid rules: the terrestrial/BS switches filter the columns, a day button loads that day, a saved active URL that is gone shows the load error. */
    @Test
    public void gridFiltersDaysAndLoadError() throws Exception {
        Main main = loadedMain();
        LinearLayout row = main.findViewById(R.id.main_station_row);
        // The number of columns with every station shown.
        int all = row.getChildCount();
        org.json.JSONArray stations = new org.json.JSONArray(serverGet("V3_0/master/areastation8.json"));
        // A one-element array so that the waitFor lambda can read a count built by the loop, since
        // lambdas only capture effectively final locals.
        int[] bs = {0};
        for (int i = 0; i < stations.length(); i++) {
            // Counts the stations whose third field is 4; these are the columns expected to stay
            // when the tideji checkbox is unchecked.
            bs[0] += stations.getJSONArray(i).getInt(2) == 4 ? 1 : 0;
        }
        ((android.widget.CheckBox) main.findViewById(R.id.tideji_check)).setChecked(false);
        // bs[0] < all also makes sure the filter really removed columns rather than matching the
        // full count.
        waitFor(() -> row.getChildCount() == bs[0] && bs[0] < all);
        assertFalse(app().getSharedPreferences("EPG_APP_UIEJ", 0).getBoolean("uiej.android.epg.channel.tideji.check", true));

        main.findViewById(R.id.menu_day_2_btn).performClick();
        // The date is Tokyo time minus 5 hours, plus one day, as yyyyMMdd; for example, at 03:00
        // the minus 5 hours falls on the previous calendar day, so the expected file is today's
        // date.
        String tomorrow = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Tokyo")).minusHours(5).plusDays(1)
                .format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        waitFor(() -> server.requests.contains("GET /V3_0/epg/epg8_" + tomorrow + ".json"));

        // A saved active URL pointing at a file the server does not hold makes the next Main's
        // load fail.
        app().getSharedPreferences("EPG_APP_UIEJ", 0).edit().putString("uiej.android.epg.active.url", server.baseUrl() + "V3_0/gone.json").commit();
        Main broken = launch(new Intent(app(), Main.class));
        TextView status = broken.findViewById(R.id.main_status);
        waitFor(() -> status.getText().toString().equals(app().getString(R.string.v1_main_load_error)));
    }

    /**
     * Advances the looper 20 ms and always returns true, so it can stand first in an && inside a
     * waitFor condition and let a frame pass before the real check.
     */
    private static boolean frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    /**
     * True when any recorded POST to EPGDServer contains every given part; with no parts, allMatch
     * is true, so any such POST matches.
     */
    private static boolean posted(String... parts) {
        return server.requests.stream().anyMatch(r -> r.startsWith("POST /EPGDServer/EPGDServer")
                && java.util.Arrays.stream(parts).allMatch(r::contains));
    }

    /** Search rules: a title-only search with more than a page of hits reads the next page on scroll; no hits says so; the genre tab searches by genre id. */
    @Test
    public void searchTargetsPagesAndGenres() {
        Main main = loadedMain();
        Intent searchIntent = menu(main, R.id.menu_search_btn);
        KeyWordSearchTab tab = launch(new Intent(app(), KeyWordSearchTab.class).putExtras(searchIntent.getExtras()));
        EditText box = tab.findViewById(R.id.searchbox);
        box.setText("の");
        // The title button searches titles only (search_target=1), in pages of 30 hits
        // (max_count=30).
        tab.findViewById(R.id.button_search_title).performClick();
        ListView list = tab.getListView();
        waitFor(() -> list.getAdapter().getCount() > 30);
        assertTrue(posted("search_target=1", "page_id=1", "max_count=30"));
        assertEquals("30件以上見つかりました。", ShadowToast.getTextOfLatestToast());
        // Calls onScroll with the first visible row 0 and the visible count equal to the total, so
        // the end of the list is in view, which asks for page 2.
        tab.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() > 31);
        assertTrue(posted("search_target=1", "page_id=2"));

        box.setText("該当しない言葉");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A search with no hits only shows the count toast; the condition polls until that toast
        // is the latest.
        waitFor(() -> "0件見つかりました。".equals(ShadowToast.getTextOfLatestToast()));

        com.dalvavan.gguide.android.activity.search.GenreSearchTab genres = launch(
                new Intent(app(), com.dalvavan.gguide.android.activity.search.GenreSearchTab.class).putExtras(searchIntent.getExtras()));
        // a spinner reports its selection on a later layout pass, so the waits let frames run
        ((android.widget.Spinner) genres.findViewById(R.id.spinner_1st_categories)).setSelection(2);
        android.widget.Spinner sub = genres.findViewById(R.id.spinner_2nd_categories);
        // The sub-genre adapter is refilled after the top pick is reported, so the wait checks a
        // known item at position 2.
        waitFor(() -> frame() && "定時・総合".equals(sub.getAdapter().getItem(2)));
        // the spinner reports the pick twice (at once and on the next layout): the first search is cancelled for a second one
        sub.setSelection(1);
        ListView hits = genres.getListView();
        waitFor(() -> frame() && hits.getAdapter().getCount() > 1);
        // The first page for this pick must have been posted with genre_id=0.
        assertTrue(posted("genre_id=0", "page_id=1"));
        // a sub-genre sends the programmes' own id: バラエティ → その他 is 5F
        ((android.widget.Spinner) genres.findViewById(R.id.spinner_1st_categories)).setSelection(7);
        // The wait makes sure the sub list belongs to the new top category before position 9 is
        // picked.
        waitFor(() -> frame() && "その他".equals(sub.getAdapter().getItem(9)));
        sub.setSelection(9);
        waitFor(() -> frame() && posted("genre_id=5F") && hits.getAdapter().getCount() > 1);
        // The first hit's title is read from a freshly inflated row.
        assertEquals("旅の番組", ((TextView) hits.getAdapter().getView(0, null, hits).findViewById(R.id.event_list_title)).getText().toString());
    }

    /** Channel and region rules: an empty channel choice is refused, hidden terrestrial channels need a BS one; without a network the area is not changed. */
    @Test
    public void channelAndRegionChoicesAreChecked() {
        Main main = loadedMain();
        android.content.SharedPreferences prefs = app().getSharedPreferences("EPG_APP_UIEJ", 0);
        Intent settingsIntent = menu(main, R.id.menu_other_btn);
        SettingsActivity settings = launch(settingsIntent);
        android.preference.Preference channels = pref(settings, "uiej.android.epg.app.channels");
        channels.getOnPreferenceClickListener().onPreferenceClick(channels);
        Intent chooserIntent = waitForStart();
        ChannelSelectionActivity chooser = launch(chooserIntent);
        ListView list = chooser.getListView();
        // The chooser's channel names must also be readable on its theme.
        readable(chooser, list.getChildAt(1).findViewById(R.id.selection_ch_name));
        // Clicks every position from 1 to count - 2, skipping the first and last; for example,
        // with 12 positions that is 1 through 10, which leaves no channel chosen.
        int n = list.getAdapter().getCount() - 2;
        for (int i = 1; i <= n; i++) {
            list.performItemClick(list.getChildAt(i), i, i);
        }
        chooser.findViewById(R.id.ch_list_selection_button).performClick();
        assertEquals(app().getString(R.string.toast_ch_settings_not_done), ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        // The refused choice writes nothing, so the station-ids preference is still missing.
        assertNull(prefs.getString("uiej.android.epg.my.station.ids", null));

        // With tideji unchecked, a choice must contain a BS channel; one click on position 1 is
        // refused with the BS message.
        prefs.edit().putBoolean("uiej.android.epg.channel.tideji.check", false).commit();
        list.performItemClick(list.getChildAt(1), 1, 1);
        chooser.findViewById(R.id.ch_list_selection_button).performClick();
        assertEquals("最低１つ、BSのチャンネルを設定して下さい。", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("uiej.android.epg.my.station.ids", null));

        android.preference.Preference area = pref(settings, "uiej.android.epg.app.region");
        area.getOnPreferenceClickListener().onPreferenceClick(area);
        Intent regionIntent = waitForStart();
        // Starting region selection from the settings screen asks it to continue to Main
        // afterwards.
        assertEquals(RegionSelectionActivity.TARGET_MAIN, regionIntent.getIntExtra(RegionSelectionActivity.FORWARD_TARGET, -1));
        // OK without a pick keeps the stored area
        RegionSelectionActivity kept = launch(regionIntent);
        kept.findViewById(R.id.spinner_regions).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // OK without a pick keeps index 3 and still starts Main.
        assertEquals(3, prefs.getInt("uiej.android.epg.area.code", -1));
        assertEquals(Main.class.getName(), waitForStart().getComponent().getClassName());
        // The same region intent is launched again for the no-network case.
        RegionSelectionActivity regions = launch(regionIntent);
        // Clearing the active network makes the region screen refuse the change.
        shadowOf((android.net.ConnectivityManager) regions.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        regions.findViewById(R.id.spinner_regions).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(20);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals(app().getString(R.string.toast_region_change_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs.getInt("uiej.android.epg.area.code", -1));
        // The refused change starts nothing; the Main start left by the earlier step was already
        // taken by waitForStart.
        assertNull(nextStarted());
    }
}
