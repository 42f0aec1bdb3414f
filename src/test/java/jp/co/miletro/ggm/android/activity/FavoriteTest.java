/*
 * Robolectric tests for the favourites tab and its edit screen, checked against the server that
 * GgmTest's helpers reach. Each test registers a user, adds favourites with addFavorite, and opens
 * screens through openList or openEdit, which return only once the screen's data has loaded. Rows
 * are reached through row, which forces a measure and layout pass, and server state is read back
 * with get. The JVM default time zone is switched before each test and put back after it, so the
 * day grouping the tests check is computed in Tokyo time.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.FavoriteProgramAdapter2;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.event.EventTalent;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.network.GgmRequest;
import jp.co.miletro.ggm.android.presenter.BangumiFavoriteLoadCallback;
import jp.co.miletro.ggm.android.presenter.FavoriteEditPresenter;

import push.notification.NotificationChannels;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends GgmTest {

    static TimeZone jvmZone;

    /** The app reads the server's times as the device's (Japanese) local time. */
    @Before
    public void japan() {
        jvmZone = TimeZone.getDefault();
        // Must run before any screen is opened, because the day lists are built when the activity
        // loads.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @After
    public void jvmZone() {
        // Undoes the change made in japan; without it the Tokyo zone would remain the default for
        // every later test in the same JVM.
        TimeZone.setDefault(jvmZone);
    }

    /** Adds a favourite the way the app does and waits for the server to answer. */
    static void addFavorite(String kind, int id, String title) {
        // A one-element array serves as a mutable flag that the anonymous callback can set.
        boolean[] done = new boolean[1];
        // The add goes through the same FavoriteAgent call the app uses, with the user id from
        // AbstractDecoder, so the server holds the favourite before the screens load.
        FavoriteAgent.getInstance().addFavoriteItem(AbstractDecoder.getOrCreateUserId(), kind, id, title, true,
                new FavoriteAgent.IEventFavoriteCallback() {
                    public void onLoaded() {
                        done[0] = true;
                    }

                    // A failure does nothing, so a failed add never sets the flag and the wait
                    // below does not end through this callback.
                    public void onFailed(jp.co.miletro.ggm.android.enums.GgmError2 error) {
                    }
                });
        waitFor(() -> done[0]);
    }

    @Test
    public void listShowsFavouritesUnderTheirDays() throws Exception {
        registerUser(0);
        addFavorite("series", 1002, "連続ドラマ 海辺の町");
        // Turns on the two broadcast types td and cs before the server settings are updated.
        FavoriteBroadCast types = new FavoriteBroadCast();
        types.setTd(true);
        types.setCs(true);
        GgmRequest.favoriteBroadCastSettings.updateSettings(AbstractDecoder.getOrCreateUserId(), types).execute();
        // what RoutingActivity does at start: the broadcast types into the application
        FavoriteAgent.getInstance().getFavoriteBroadCast(new RoutingFavoriteBroadCastCallback(null, GGMApplication.instance));
        // The list screen reads the broadcast types from the application, so it is opened only
        // after this field is filled.
        waitFor(() -> GGMApplication.instance.favoriteBroadcast != null);

        FavoriteActivity activity = openList();
        // only the favourites header shows, not the base screen's
        assertEquals(View.GONE, activity.header.getVisibility());
        // The eight day lists, ordered from today up to today plus seven.
        ArrayList[] days = {activity.todayPrograms, activity.plusOnePrograms, activity.plusTwoPrograms, activity.plusThreePrograms,
                activity.plusFourPrograms, activity.plusFivePrograms, activity.plusSixPrograms, activity.plusSevenPrograms};
        // day i holds the starts from 05:00 of (calendar today + i) to 05:00 of the day after
        LocalDate today = LocalDate.now();
        int shown = 0;
        for (int i = 0; i < days.length; i++) {
            for (Object o : days[i]) {
                Bangumi b = (Bangumi) o;
                assertEquals("連続ドラマ 海辺の町", b.getTitle());
                // Five hours are subtracted before the calendar day is taken, so a 03:00 start on
                // calendar day today+2 counts as day today+1 and belongs in list index 1.
                LocalDate day = LocalDateTime.parse(b.getStartDateTime(), DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).minusHours(5).toLocalDate();
                // The difference is clamped at 0 because a start between midnight and 05:00 today
                // shifts to yesterday, and it still belongs in today's list; the start time is the
                // failure message.
                assertEquals(b.getStartDateTime(), i, Math.max(0, ChronoUnit.DAYS.between(today, day)));
                // Every listed programme must carry an EBIS id beginning with E3_ or E2_.
                assertTrue(b.getEbisId(), b.getEbisId().startsWith("E3_") || b.getEbisId().startsWith("E2_"));
                shown++;
            }
        }
        // More than eight programmes in total must be shown across the week for the series
        // favourite.
        assertTrue(shown > 8);

        // a row rebound to a programme with no favourite kind left shows no notice state
        RecyclerView list = activity.todayPrograms.isEmpty() ? activity.binding.plusOneList : activity.binding.todayList;
        View row = row(list, 0);
        TextView notice = row.findViewById(R.id.notificationText);
        // Before the change, the row shows a non-empty notice text.
        assertTrue(notice.getText().length() > 0);
        FavoriteProgramAdapter2 adapter = (FavoriteProgramAdapter2) list.getAdapter();
        Map<String, DisplayingBangumiItem> display = ((Bangumi) adapter.bangumiList.get(0)).getDisplayBangumiList();
        // The display map is emptied and left with only the SHOW_FAVORITE_ALL_NOTHING key, then
        // the row is rebound directly through the adapter.
        display.clear();
        display.put("SHOW_FAVORITE_ALL_NOTHING", null);
        adapter.onBindViewHolder(list.getChildViewHolder(row), 0);
        assertEquals("", notice.getText().toString());
        // The notice mark must then have been created from the favorite_notify_off drawable.
        assertEquals(R.drawable.favorite_notify_off,
                shadowOf(((ImageView) row.findViewById(R.id.notificationMark)).getDrawable()).getCreatedFromResId());
        // the programme added again with changed details is rebound with them
        Bangumi b = (Bangumi) adapter.bangumiList.get(0);
        // The copy keeps the first programme's ids, times and channel but has a new title, and its
        // display map is a new LinkedHashMap, so it does not share the map that was cleared above.
        adapter.bangumiList.add(new Bangumi(b.getBangumiContentsId(), b.getEbisId(), b.getBangumiCn(), b.getStartDateTime(), null,
                b.getBangumiCh(), "連続ドラマ 海辺の町 最終回", b.getPictureUrlList(), b.getEventCore(), new LinkedHashMap<>(b.getDisplayBangumiList()),
                b.getCategoryTitle(), b.getFavoriteTypes()));
        // row runs a fresh layout pass, so the assertion reads row 0 as the adapter binds it after
        // the addition.
        assertEquals("連続ドラマ 海辺の町 最終回", ((TextView) row(list, 0).findViewById(R.id.event_title)).getText().toString());
    }

    /** A programme favourite only for a talent takes no category from the series programme before it. */
    @Test
    public void talentOnlyProgrammesHaveNoCategory() {
        // The talent favourite is added after the series one, so some programmes are favourites
        // only for the talent.
        registerUser(0);
        addFavorite("series", 1002, "連続ドラマ 海辺の町");
        addFavorite("talent", 502, "出演者B");
        FavoriteActivity activity = openList();
        int talentOnly = 0;
        for (ArrayList day : new ArrayList[] {activity.todayPrograms, activity.plusOnePrograms, activity.plusTwoPrograms, activity.plusThreePrograms,
                activity.plusFourPrograms, activity.plusFivePrograms, activity.plusSixPrograms, activity.plusSevenPrograms}) {
            for (Object o : day) {
                Bangumi b = (Bangumi) o;
                // A programme whose favourite types lack "si" must have an empty category title.
                if (!b.getFavoriteTypes().contains("si")) {
                    assertEquals(b.getTitle(), "", b.getCategoryTitle());
                    talentOnly++;
                }
            }
        }
        // Requires at least one talent-only programme, so that the loop's check actually ran.
        assertTrue(talentOnly > 0);
    }

    @Test
    public void editTogglesNotifyAndDeletesOnTheServer() throws Exception {
        registerUser(0);
        addFavorite("series", 1002, "連続ドラマ 海辺の町");
        addFavorite("series", 1006, "夜のバラエティ");
        FavoriteEditActivity edit = openEdit();
        waitFor(() -> edit.seriesAdapter != null);
        // Server path for this user's favourites list, read back to confirm edits.
        String favorites = "v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites";
        // Tapping row 1's delete control opens a confirmation dialog; idling the main looper lets
        // the dialog show before its positive button is pressed.
        row(edit.binding.seriesRecycler, 1).findViewById(R.id.unrecognizeView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete counts as done only when the server no longer lists the title and the
        // recycler has one row left.
        waitFor(() -> !get(favorites).contains("夜のバラエティ") && edit.binding.seriesRecycler.getAdapter().getItemCount() == 1);
        row(edit.binding.seriesRecycler, 0).findViewById(R.id.notificationLabel).performClick();
        // Tapping the remaining row's notification label must switch off notify on the server; the
        // check matches the title followed directly by "notifyOn":false in the JSON.
        waitFor(() -> get(favorites).contains("連続ドラマ 海辺の町\",\"notifyOn\":false"));
    }

    @Test
    public void seriesWhoseBroadcastsHaveAllStartedShowNoProgramme() {
        registerUser(0);
        addFavorite("series", 1002, "連続ドラマ 海辺の町");
        addFavorite("series", 1006, "夜のバラエティ");
        FavoriteEditActivity edit = openEdit();
        waitFor(() -> edit.seriesAdapter != null);
        // the screen's programme load, at a moment after every broadcast the server lists (8 days):
        // one answer, then batches (over 100 ids)
        FavoriteEditPresenter p = edit.presenter;
        // Nine days ahead, past every broadcast the server lists.
        Date later = new Date(System.currentTimeMillis() + 9 * 86400000L);
        ArrayList<String> talents = new ArrayList<>();
        // Runs the load twice: first with no talent ids, then after 100 more are added at the end
        // of the first pass.
        for (int i = 0; i < 2; i++) {
            // Keeps the current list reference; the wait below ends only when the callback assigns
            // a new list object.
            ArrayList before = p.seriesItems;
            // Calls the same load the screen runs, with the presenter's own lists and the callback
            // built from the presenter and the later moment.
            FavoriteAgent.getInstance().loadBangumiApiData(p.favoriteList, p.notifyList, talents, p.siEventList, p.cspEnabled, new BangumiFavoriteLoadCallback(p, later));
            waitFor(() -> p.seriesItems != before);
            for (int row = 0; row < 2; row++) {
                // Each of the two series rows, once tapped, must start an intent whose action is
                // OLD_SERIES_DATE.
                row(edit.binding.seriesRecycler, row).performClick();
                assertEquals("OLD_SERIES_DATE", waitForStart().getAction());
            }
            for (int t = 0; t < 100; t++) {
                // Ids 900 to 999 are added as talents, so the second pass loads with 100 talent
                // ids.
                talents.add(String.valueOf(900 + t));
            }
        }
    }

    /** The favourites tab as the footer opens it, once its programmes are loaded. */
    static FavoriteActivity openList() {
        // The flag value is the one the footer uses to open the tab.
        FavoriteActivity list = launch(new Intent(app(), FavoriteActivity.class).setFlags(67174400));
        // plusSevenPrograms, the last of the day lists, being non-null is taken as the sign that
        // the programmes have loaded.
        waitFor(() -> list.plusSevenPrograms != null);
        return list;
    }

    /** The edit screen as the tab's edit button opens it. */
    static FavoriteEditActivity openEdit() {
        // Opens the list first, taps its edit button, then launches the intent that the tap
        // started.
        openList().findViewById(R.id.editbutton).performClick();
        return launch(waitForStart());
    }

    /** The row at a position, after a layout pass (the test window is not drawn). */
    static View row(RecyclerView list, int position) {
        // The width is fixed at 1000 pixels and the height capped at 4000, then the list is laid
        // out at the measured size so view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, and this line then fails on itemView.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a server path, turning an IOException into an AssertionError so callers, including the
     * waitFor conditions, need no checked-exception handling.
     */
    static String get(String path) {
        try {
            return serverGet(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noFavouritesShowsTheEmptyScreen() {
        registerUser(0);
        // No favourites are added, so the screen must hide its programme container.
        FavoriteActivity activity = launch(new Intent(app(), FavoriteActivity.class).setFlags(67174400));
        waitFor(() -> activity.binding.container.getVisibility() == View.GONE);
        ViewGroup content = activity.findViewById(R.id.content_layout);
        // The content layout must hold exactly two children, the second of them shown, together
        // with the favourites header.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1).isShown());
        assertTrue(activity.binding.favoriteHeader.isShown());
    }

    @Test
    public void rowsOpenTheDetailDaysFoldAndTheUrgeNoticeKeepsItsRules() {
        registerUser(0);
        addFavorite("series", 1002, "連続ドラマ 海辺の町");
        // Notification channels are set up and notifications then disabled, which is the condition
        // the urge notice appears under.
        NotificationChannels.setupNotificationChannels(app(), false);
        shadowOf(app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        FavoriteActivity list = openList();

        RecyclerView day = list.todayPrograms.isEmpty() ? list.binding.plusOneList : list.binding.todayList;
        // The first programme is taken from the same list as the row tapped below.
        Bangumi first = (Bangumi) (list.todayPrograms.isEmpty() ? list.plusOnePrograms : list.todayPrograms).get(0);
        row(day, 0).performClick();
        // The tap must open EventDetailActivity, passing the programme's EBIS id in the EBIS_ID
        // extra.
        Intent detail = waitForStart();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getEbisId(), detail.getStringExtra("EBIS_ID"));
        // The plus-one day bar folds and unfolds its list: the first tap clears plusOneExpanded
        // and the second sets it again.
        list.binding.todayPlusOneListBar.performClick();
        assertEquals(false, list.plusOneExpanded);
        list.binding.todayPlusOneListBar.performClick();
        assertTrue(list.plusOneExpanded);

        // notifications off: the notice shows the first time; closing it counts one showing
        assertEquals(View.VISIBLE, list.binding.urgeNoticeHeader.getVisibility());
        list.binding.urgeNoticeHeader.findViewById(R.id.favorite_urge_cancel).performClick();
        assertEquals(View.GONE, list.binding.urgeNoticeHeader.getVisibility());
        // The showing count kept by FavoriteAgent must then be 1.
        assertEquals(1, FavoriteAgent.getInstance().getFavoriteUrgeDisplayCount());
        // within 90 days of the last showing it stays hidden; after them it shows again once more
        // favourites were registered than at the last showing
        FavoriteActivity again = openList();
        assertEquals(View.GONE, again.binding.urgeNoticeHeader.getVisibility());
        // Moves the last showing 91 days back, in the yyyyMMddHHmmss form the agent stores.
        FavoriteAgent.getInstance().setFavoriteUrgeLastDate(LocalDateTime.now().minusDays(91).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        FavoriteActivity same = openList();
        // Past the 90 days but with no new favourite, the notice stays hidden.
        assertEquals(View.GONE, same.binding.urgeNoticeHeader.getVisibility());
        addFavorite("series", 1006, "夜のバラエティ");
        FavoriteActivity later = openList();
        // One more favourite than at the last showing makes the notice show again.
        assertEquals(View.VISIBLE, later.binding.urgeNoticeHeader.getVisibility());
    }

    @Test
    public void singleAndTalentFavouritesAreEditedToo() throws Exception {
        registerUser(0);
        // The broadcast day is taken five hours back and one day is added, giving tomorrow's date
        // as yyyyMMdd for the EPG request.
        String tomorrow = LocalDateTime.now().minusHours(5).plusDays(1).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // The fourth event of tomorrow's list becomes the single-programme favourite.
        JsonObject event = JsonParser.parseString(get("v4/epg_events?si_type=1&date=" + tomorrow)).getAsJsonArray().get(3).getAsJsonObject();
        addFavorite("si", event.get("id").getAsInt(), event.get("title").getAsString());
        addFavorite("talent", 502, "出演者B");
        addFavorite("talent", 50, "出演者C");
        addFavorite("talent", 501, "出演者A");
        FavoriteEditActivity edit = openEdit();
        // Waits for both adapters and for all three talent profiles to be in the presenter's
        // display list.
        waitFor(() -> edit.siAdapter != null && edit.talentAdapter != null && edit.presenter.displayList.size() == 3);
        String favorites = "v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites";
        // talent 50's row opens talent 50, not 501 or 502 whose ids hold "50" (profiles arrive in
        // any order; here in id order)
        edit.presenter.displayList.sort(java.util.Comparator.comparingInt(t -> ((Talent) t).getId()));
        row(edit.binding.talentRecycler, 1).performClick();
        // The tapped talent row must start an intent whose EVENT_TALENT extra carries the expected
        // talent's name.
        assertEquals("鈴木五郎", ((EventTalent) waitForStart().getSerializableExtra("EVENT_TALENT")).getTalentName());
        row(edit.binding.siRecycler, 0).findViewById(R.id.notificationLabel).performClick();
        // The single favourite's notify must switch off on the server; the match needs kind,
        // targetId as a string, title and notifyOn in this order.
        waitFor(() -> get(favorites).contains("\"kind\":\"si\",\"targetId\":\"" + event.get("id").getAsInt() + "\",\"title\":\"" + event.get("title").getAsString() + "\",\"notifyOn\":false"));
        // Deleting talent row 0 through its confirmation dialog must remove that talent's name
        // from the server's favourites.
        row(edit.binding.talentRecycler, 0).findViewById(R.id.unrecognizeView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !get(favorites).contains("出演者B"));
    }
}
