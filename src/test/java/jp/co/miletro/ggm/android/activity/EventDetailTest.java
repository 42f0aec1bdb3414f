/*
 * Robolectric tests drive the programme detail screen against the test server that GgmTest
 * provides. epgEvent fetches one broadcast from the server's EPG listing by programme id.
 * cellIntent or pushIntent turns that broadcast into a launch intent. open then waits until the
 * presenter holds both the detail and the favourite state. Each test clicks views and checks the
 * intent started next, the dialog shown last or the server's favourites list. Every interaction
 * must come after open returns, because buttons and adapters depend on the presenter's loaded
 * fields.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.GgmTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import android.app.Activity;
import android.net.Uri;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.user.AppUtils;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.log.PushType;
import android.app.Dialog;
import android.widget.ListView;

import app.decode.util.AbstractDecoder;
import com.dalvavan.gguide.android.R;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import app.event.ui.ExternalLinkView;
import jp.co.miletro.ggm.android.activity.webview.CampaignActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignLpActivity;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.widget.event.CampaignContentView;
import jp.co.miletro.ggm.android.widget.event.EventLinkAroundLayout;
import jp.co.miletro.ggm.android.widget.event.EventVodHeaderIcon;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest extends GgmTest {

    /**
     * Runs before each test: sends Robolectric log output to stdout and registers user 0 through
     * the base class, so the favourite helpers below work under that user's id from
     * AbstractDecoder.getOrCreateUserId.
     */
    @Before
    public void setUp() {
        ShadowLog.stream = System.out;
        registerUser(0);
    }

    /** Tomorrow's broadcast of the programme pid on the area's first terrestrial stations, as the EPG lists it. */
    static JsonObject epgEvent(String pid) throws Exception {
        return epgEvent(pid, 1);
    }

    /** The broadcast of the programme pid days broadcast days from today on the area's first terrestrial station. */
    static JsonObject epgEvent(String pid, int days) throws Exception {
        return epgEvent("si_type=3&ggm_group_id=1", pid, days);
    }

    /**
     * The stations argument is a raw query fragment (station filter) placed before the date
     * parameter. days counts broadcast days from today and may be negative for a past broadcast.
     */
    static JsonObject epgEvent(String stations, String pid, int days) throws Exception {
        // Five hours are subtracted from Tokyo time so that the broadcast day starts at 05:00. At
        // 03:00 the clock reads 22:00 of the previous calendar day, so days=1 asks for today's
        // calendar date rather than tomorrow's.
        String day = LocalDateTime.now(ZoneId.of("Asia/Tokyo")).minusHours(5).plusDays(days)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // Scans the listing in server order and returns the first entry whose pid matches, so a
        // programme listed twice on that day yields its earlier entry.
        for (JsonElement e : JsonParser.parseString(serverGet("v4/epg_events?" + stations + "&date=" + day)).getAsJsonArray()) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return e.getAsJsonObject();
            }
        }
        // Fails the calling test outright instead of returning null when the day's listing lacks
        // the programme.
        throw new AssertionError("no " + pid);
    }

    /** The intent an EPG cell tap builds (task.TaggedRunnable 25). */
    static Intent cellIntent(JsonObject ev) {
        return new Intent(app(), EventDetailActivity.class)
                .putExtra("CONTENT_ID", ev.get("cid").getAsString())
                .putExtra("EBIS_ID", ev.get("ebisId").getAsString())
                .putExtra("SI_TYPE", ev.get("si_type").getAsInt())
                .putExtra("SERVICE_ID", ev.get("sid").getAsString())
                .putExtra("EVENT_ID", ev.get("eid").getAsString())
                .putExtra("PROGRAM_DATE", ev.get("pdt").getAsString())
                .putExtra("NEW_LOG_FROM_SCREEN", "epg");
    }

    /**
     * Launches the detail screen and blocks until both presenter.eventDetail and
     * presenter.isFavorite are non-null. Tests compare isFavorite with Boolean.FALSE and read
     * eventDetail fields, so returning earlier would race the loads.
     */
    static EventDetailActivity open(Intent intent) {
        EventDetailActivity a = launch(intent);
        waitFor(() -> a.presenter.eventDetail != null && a.presenter.isFavorite != null);
        return a;
    }

    @Test
    public void gridCellShowsProgrammeAndCast() throws Exception {
        JsonObject ev = epgEvent("1006");
        EventDetailActivity a = open(cellIntent(ev));
        assertEquals(ev.get("title").getAsString(), a.binding.titleText.getText().toString());
        String s = ev.get("s").getAsString(), e = ev.get("e").getAsString();
        // s and e are compact timestamps whose characters 8 to 11 are hour and minute: an s with
        // 1930 there and an e with 2054 give "19:30 - 20:54" ahead of the channel text.
        assertTrue(a.binding.broadcastTimeText.getText().toString().endsWith(s.substring(8, 10) + ":" + s.substring(10, 12) + " - "
                + e.substring(8, 10) + ":" + e.substring(10, 12) + "   ch.5  テレビB"));
        RecyclerView cast = a.binding.talentRecyclerView;
        assertEquals(2, cast.getAdapter().getItemCount());
        // The RecyclerView has no parent to lay it out, so it is measured and laid out by hand.
        // Without this no view holders exist and findViewHolderForAdapterPosition returns null.
        cast.measure(0, 0);
        cast.layout(0, 0, 1000, 1000);
        cast.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent talent = nextStarted();
        assertEquals(TalentDetailActivity.class.getName(), talent.getComponent().getClassName());
        // The related list is checked the same way: three items, and its first row opens another
        // detail screen.
        RecyclerView related = a.binding.relatedEventView.binding.recycler;
        assertEquals(3, related.getAdapter().getItemCount());
        related.measure(0, 0);
        related.layout(0, 0, 1000, 1000);
        related.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(EventDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.VISIBLE, a.binding.nextEventView.getVisibility());
        ((View) a.binding.nextEventView.binding.itemMap).performClick();
        // The next-broadcast tap is awaited with waitForStart rather than nextStarted, and the
        // resulting intent is opened as a second screen.
        Intent next = waitForStart();
        EventDetailActivity b = open(next);
        // The start values are fixed-width digit strings, so string order matches time order, and
        // a positive compareTo means the next broadcast starts later.
        assertTrue(b.presenter.eventDetail.getS().compareTo(a.presenter.eventDetail.getS()) > 0);
    }

    /** A web page's ggm://ggm/event link and the event link of a favourite or information push open the same programme. */
    @Test
    public void deepLinkAndPushesOpenDetail() throws Exception {
        JsonObject ev = epgEvent("1002");
        // Uri.encode keeps the EBIS id as a single query value even if it holds characters such as
        // & or =.
        String link = "ggm://ggm/event?si_type=3&ebis_id=" + Uri.encode(ev.get("ebisId").getAsString());
        // A bare Activity stands in for the web page hosting the link; handleDeepLink only needs a
        // context to start from.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PushWebUtils.handleDeepLink(page, link, null, null);
        assertEquals(ev.get("cid").getAsString(), open(waitForStart()).presenter.eventDetail.getContentsId());
        // Both push types carry the same event link. Each is launched and routed, and the routed
        // intent must target the detail screen and show the same title.
        for (PushType type : new PushType[] {PushType.FAVORITE, PushType.INFO}) {
            launch(AppUtils.createPushIntent(7, type, link, false));
            Intent routed = waitForStart();
            assertEquals(EventDetailActivity.class.getName(), routed.getComponent().getClassName());
            assertEquals(ev.get("title").getAsString(), open(routed).binding.titleText.getText().toString());
        }
    }

    /** Whether the server's favourites of this user contain the text. */
    static boolean favorite(String text) {
        try {
            return serverGet("v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites").contains(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The event link of a push for the broadcast, routed as the app routes it, opened. */
    static EventDetailActivity openFromPush(JsonObject ev) {
        launch(pushIntent(ev));
        return open(waitForStart());
    }

    /**
     * The si_type of the link comes from the event, so broadcasts fetched with other station
     * filters route to their own type. The leading 7 and the final false are passed through
     * unchanged to createPushIntent.
     */
    static Intent pushIntent(JsonObject ev) {
        return AppUtils.createPushIntent(7, PushType.FAVORITE, "ggm://ggm/event?si_type=" + ev.get("si_type").getAsInt()
                + "&ebis_id=" + Uri.encode(ev.get("ebisId").getAsString()), false);
    }

    /** Taps the favourite button and picks a row of the registration dialog (1 this programme, 2 the series). */
    static void register(EventDetailActivity a, int row) {
        register(a, R.id.favorite_list_item, row);
    }

    /** The same on a dialog whose list has the given id. */
    static void register(EventDetailActivity a, int list, int row) {
        // The dialog shown before the tap is remembered, so the wait ends only once a new dialog
        // has appeared. Waiting for any non-null dialog would also pass on one left from an
        // earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.reminderButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(list);
        // The row is used as both position and id, and the null view is allowed because the list
        // only reports the click.
        rows.performItemClick(null, row, row);
    }

    /**
     * The favourite button adds the programme to the server's favourites and removes it; a series
     * favourite taken on another broadcast of the same station replaces that single favourite.
     */
    @Test
    public void favouriteAddAndRemove() throws Exception {
        JsonObject ev = epgEvent("1006");
        EventDetailActivity a = open(cellIntent(ev));
        String cid = ev.get("cid").getAsString();
        register(a, 1);
        // Waits until the server lists a single-programme ("si") favourite for this content id and
        // the presenter has stored the new favourite's item id.
        waitFor(() -> favorite("\"kind\":\"si\",\"targetId\":\"" + cid + "\"") && a.presenter.favoriteItemId != null);
        assertEquals(app().getString(R.string.favorite_unregister), a.binding.reminderButtonText.getText().toString());
        // The first item id is kept so that the later wait can prove re-registering created a
        // different favourite entry rather than reviving the old one.
        String firstId = a.presenter.favoriteItemId;
        a.binding.reminderButton.performClick();
        waitFor(() -> !favorite(cid) && Boolean.FALSE.equals(a.presenter.isFavorite));
        assertEquals(app().getString(R.string.favorite_register), a.binding.reminderButtonText.getText().toString());
        register(a, 1);
        waitFor(() -> favorite(cid) && !firstId.equals(a.presenter.favoriteItemId));

        // A second screen for the broadcast two days out, on the same station filter, takes the
        // series favourite (row 2).
        EventDetailActivity b = open(cellIntent(epgEvent("1006", 2)));
        register(b, 2);
        // The wait requires both the series entry and the disappearance of the single-programme
        // entry for the first broadcast's content id, so the series replaces it.
        waitFor(() -> favorite("\"kind\":\"series\",\"targetId\":\"1006\"") && !favorite(cid) && b.presenter.favoriteItemId != null);
        b.binding.reminderButton.performClick();
        // One tap on the screen holding the series removes it, leaving no favourite mentioning the
        // programme id.
        waitFor(() -> !favorite("1006"));
    }

    /** A favourite dialog closed without a choice registers nothing, so the next tap opens the dialog again. */
    @Test
    public void favouriteDialogClosedUnchosen() throws Exception {
        JsonObject ev = epgEvent("1006");
        EventDetailActivity a = open(cellIntent(ev));
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.reminderButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // Cancelling the dialog, as back or an outside tap would, must leave isFavorite at FALSE.
        // The following register call then has to find a fresh dialog.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(Boolean.FALSE, a.presenter.isFavorite);
        register(a, 1);
        waitFor(() -> favorite(ev.get("cid").getAsString()) && Boolean.TRUE.equals(a.presenter.isFavorite));
    }

    /**
     * An ended programme offers only its series; a programme whose broadcast type the user's
     * favourite settings switch off is refused with a way to those settings.
     */
    @Test
    public void favouriteWarnings() throws Exception {
        // The broadcast from yesterday has ended, so its dialog uses the single-item list and row
        // 0, the series, is its first choice.
        EventDetailActivity ended = open(cellIntent(epgEvent("1006", -1)));
        register(ended, R.id.favorite_single_list_item, 0);
        waitFor(() -> favorite("\"kind\":\"series\",\"targetId\":\"1006\""));

        // The settings are written straight to the server with a PUT that turns off the type keyed
        // "bs" and leaves the others on. A 200 response confirms the write before the push is
        // routed.
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + "v1/users/"
                + AbstractDecoder.getOrCreateUserId() + "/broadcast_settings").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("{\"td\":true,\"bs\":false,\"cs\":true,\"csp\":true}".getBytes());
        assertEquals(200, put.getResponseCode());
        // the routing of the push reads the new settings, which the detail screen checks
        Object settings = GGMApplication.instance.favoriteBroadcast;
        // Uses the si_type=1 station filter and programme 1007, so the pushed broadcast is of the
        // type just switched off.
        launch(pushIntent(epgEvent("si_type=1", "1007", 1)));
        // Waits for the application to replace its favoriteBroadcast object, proving the routing
        // reloaded the settings before the detail screen opens.
        waitFor(() -> GGMApplication.instance.favoriteBroadcast != settings);
        EventDetailActivity bs = open(waitForStart());
        // The screen flags the favourite as rejected only after comparing the broadcast's type
        // with those settings, so the tap must wait for it.
        waitFor(() -> bs.presenter.isFavoriteRejected);
        Dialog before = ShadowDialog.getLatestDialog();
        bs.binding.reminderButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // the text names the setting its button opens
        android.view.ViewGroup text = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.fav_rejection_ok_btn).getParent().getParent();
        assertTrue(((android.widget.TextView) text.getChildAt(0)).getText().toString().contains(app().getString(R.string.broadcast_settings_favorite_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.fav_rejection_settings_btn).performClick();
        assertEquals(FavoriteBroadCastSettingsActivity.class.getName(), waitForStart().getComponent().getClassName());
        // The rejection path never registers anything, so the server holds no favourite for 1007.
        assertTrue(!favorite("1007"));
    }

    /** A favourite dialog open when the screen is recreated (rotation) goes, instead of coming back as another dialog. */
    @Test
    public void favouriteDialogsGoOnRotation() throws Exception {
        // Runs once for a future broadcast and once for an ended one, since they show different
        // dialogs, found by the fragment tags "Favorite" and "ReminderSingle".
        for (int days : new int[] {1, -1}) {
            ActivityController<EventDetailActivity> c = Robolectric.buildActivity(EventDetailActivity.class, cellIntent(epgEvent("1006", days))).setup();
            // The controller builds the screen directly rather than through open, because recreate
            // later needs the same controller.
            waitFor(() -> c.get().presenter.eventDetail != null && c.get().presenter.isFavorite != null);
            String tag = days > 0 ? "Favorite" : "ReminderSingle";
            c.get().binding.reminderButton.performClick();
            waitFor(() -> c.get().getFragmentManager().findFragmentByTag(tag) != null);
            // Recreates the activity as a configuration change would; after the new instance
            // reloads, no fragment with the tag may remain.
            c.recreate();
            waitFor(() -> c.get().presenter.eventDetail != null);
            assertEquals(null, c.get().getFragmentManager().findFragmentByTag(tag));
        }
    }

    /**
     * On a device with a TV tuner app the header's TV icon offers watching now and, for a future
     * programme, recording and viewing reservations, each handed to the tuner app.
     */
    @Test
    public void tvAppHandOff() throws Exception {
        // Loads the device information first, since the header's TV icon appears only once the
        // agent has data.
        DeviceInfoAgent.getInstance().loadDeviceInfo(null);
        waitFor(() -> DeviceInfoAgent.getInstance().hasData());
        JsonObject ev = epgEvent("1006");
        EventDetailActivity a = open(cellIntent(ev));
        ImageView tv = (ImageView) a.binding.header.binding.oneSegIcon;
        waitFor(() -> tv.getVisibility() == View.VISIBLE);
        // Rows 1 and 2 share one action, and only the reservation-type extra tells them apart: 1
        // for row 1, 0 for row 2.
        String[] actions = {"ACTION_DTV_VIEW", "ACTION_DTV_RESERVATION_DETAILS", "ACTION_DTV_RESERVATION_DETAILS"};
        for (int row = 0; row < 3; row++) {
            Dialog before = ShadowDialog.getLatestDialog();
            tv.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Each tap opens a fresh list dialog with three rows, and clicking row n must start
            // the tuner intent for that row.
            assertEquals(3, dialog.getListView().getCount());
            shadowOf(dialog).clickOnItem(row);
            Intent tuner = nextStarted();
            assertEquals(actions[row], tuner.getAction());
            // Integer.decode accepts a decimal or 0x-prefixed service id, so "0x0400" and "1024"
            // both compare as 1024. Row 0 uses the view extra, rows 1 and 2 the reservation extra.
            assertEquals((int) Integer.decode(ev.get("sid").getAsString()), tuner.getIntExtra(row == 0 ? "EXTRA_VIEW_FULLSEG_SERVICE_ID" : "EXTRA_RESERVATION_FULLSEG_SERVICE_ID", 0));
            if (row > 0) {
                assertEquals(row == 1 ? 1 : 0, tuner.getIntExtra("EXTRA_RESERVATION_TYPE", -1));
            }
        }
    }

    /** The share button and the header's share icon open the system chooser with the programme's text and page. */
    @Test
    public void share() throws Exception {
        JsonObject ev = epgEvent("1006");
        EventDetailActivity a = open(cellIntent(ev));
        // Both share controls must produce the same chooser; the cast to View is needed because
        // the header binding field's static type is not View.
        for (View button : new View[] {a.binding.shareButton, (View) a.binding.header.binding.shareIcon}) {
            button.performClick();
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            // The expected tail uses the first entry of the area-code array, so the link follows
            // the area the test runs under.
            assertTrue(text, text.startsWith("夜のバラエティ テレビB ") && text.contains("#夜のバラエティ #テレビB")
                    && text.endsWith("/si/1006?area_code=" + app().getResources().getStringArray(R.array.minds_area_code)[0] + "&from=share"));
        }
    }

    /**
     * An ended programme lists its VOD providers: an installed provider app opens at the episode,
     * otherwise its store or web page. Its links open in the app (own site) or outside (hashtag
     * search); a radio programme opens in the radiko app.
     */
    @Test
    public void vodLinksAndRadiko() throws Exception {
        // The broadcast from yesterday has ended, so the past notice and the VOD header must both
        // be visible.
        EventDetailActivity a = open(cellIntent(epgEvent("1002", -1)));
        assertEquals(View.VISIBLE, a.binding.pastNoticeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.binding.vodHeader.getVisibility());
        View tver = (View) ((EventVodHeaderIcon) a.binding.vodHeader.binding.icon1).binding.itemMap;
        // With no provider app installed, the first icon falls back to the store page.
        tver.performClick();
        assertEquals("market://details?id=jp.hamitv.hamiand1", nextStarted().getDataString());
        ComponentName player = new ComponentName("jp.hamitv.hamiand1", "jp.hamitv.hamiand1.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the provider's package with the shadow package
        // manager makes the app look installed. The same tap then opens the episode in the app.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(player, launcher);
        tver.performClick();
        assertEquals("tverapp://tver.jp/episodes/1002", nextStarted().getDataString());
        ((View) ((EventVodHeaderIcon) a.binding.vodHeader.binding.icon2).binding.itemMap).performClick();
        // The second VOD icon has no app path and opens its page on the test server, with query
        // parameters added by the screen.
        assertEquals(server.baseUrl() + "android/vod/1002.html?cmp=11401&waad=9VCGZdPi", nextStarted().getDataString());

        EventLinkAroundLayout links = a.binding.linkAroundLayout;
        ((View) ((ExternalLinkView) links.getChildAt(0)).binding.secondary).performClick();
        assertEquals(OtherWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((View) ((ExternalLinkView) links.getChildAt(1)).binding.secondary).performClick();
        assertEquals("mobile.twitter.com", nextStarted().getData().getHost());

        // A broadcast from the si_type=600 station filter is shown with the radio block instead,
        // and its notice button starts the app link for that station.
        EventDetailActivity radio = open(cellIntent(epgEvent("si_type=600&ggm_group_id=1", "1601", 1)));
        assertEquals(View.VISIBLE, radio.binding.radikoContentView.getVisibility());
        radio.binding.radikoNoticeButton.performClick();
        assertEquals("radiko://radiko.jp/live/RADIO1", nextStarted().getDataString());
    }

    /** A programme with a campaign shows its block; the banner opens the campaign page and the link its landing page, both with the programme's ids. */
    @Test
    public void campaignPages() throws Exception {
        JsonObject ev = epgEvent("1102");
        EventDetailActivity a = open(cellIntent(ev));
        CampaignContentView campaign = a.binding.campaignContentView;
        // The campaign block appears only after its data arrives, so the test waits for it to
        // become visible before clicking.
        waitFor(() -> campaign.getVisibility() == View.VISIBLE);
        ((View) campaign.binding.e).performClick();
        Intent page = nextStarted();
        assertEquals(CampaignActivity.class.getName(), page.getComponent().getClassName());
        ((View) campaign.binding.f).performClick();
        assertEquals(CampaignLpActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The campaign page intent from the banner is launched for real, to check the URL its web
        // view loaded carries the programme id and content id.
        CampaignActivity shown = launch(page);
        assertEquals(server.baseUrl() + "ipg.reactivate.games/app/1102.html?program_id=1102&contents_id=" + ev.get("cid").getAsString(),
                shadowOf(shown.getWebView()).getLastLoadedUrl());
    }

    /**
     * Without an EBIS id the older detail loads by content id, else by type, station, event id and
     * date; an unknown programme shows the error view and an intent naming none the server error.
     */
    @Test
    public void olderKeysAndErrors() throws Exception {
        JsonObject ev = epgEvent("1006");
        // Without an EBIS id the screen loads by content id, and SI_TYPE is passed as an int here.
        EventDetailActivity byCid = open(new Intent(app(), EventDetailActivity.class)
                .putExtra("CONTENT_ID", ev.get("cid").getAsString()).putExtra("SI_TYPE", 3));
        assertEquals(ev.get("title").getAsString(), byCid.binding.titleText.getText().toString());
        assertEquals(ev.get("cid").getAsString(), byCid.presenter.eventDetail.getContentsId());
        // The key path passes SI_TYPE as the String "3" with station, event id and date. Matching
        // start values prove the same broadcast loaded, and a visible next-event view proves the
        // rest of the screen filled in.
        EventDetailActivity byKey = open(new Intent(app(), EventDetailActivity.class)
                .putExtra("SI_TYPE", "3").putExtra("SERVICE_ID", ev.get("sid").getAsString())
                .putExtra("EVENT_ID", ev.get("eid").getAsString()).putExtra("PROGRAM_DATE", ev.get("pdt").getAsString()));
        assertEquals(ev.get("s").getAsString(), byKey.presenter.eventDetail.getS());
        assertEquals(View.VISIBLE, byKey.binding.nextEventView.getVisibility());

        // An unknown content id leaves the screen showing its progress view rather than a detail,
        // so open cannot be used here: its wait would never end.
        EventDetailActivity unknown = launch(new Intent(app(), EventDetailActivity.class).putExtra("CONTENT_ID", "999999999"));
        waitFor(() -> unknown.binding.progressView.getVisibility() == View.VISIBLE);
        // An intent with no identifying extras at all ends in the server error dialog.
        launch(new Intent(app(), EventDetailActivity.class));
        assertEquals(app().getString(R.string.error_title_server), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }
}
