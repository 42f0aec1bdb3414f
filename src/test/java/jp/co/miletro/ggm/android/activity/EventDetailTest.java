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

import app.user.AppUtils;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.log.PushType;
import android.app.Dialog;
import android.widget.ListView;

import app.decode.util.AbstractDecoder;
import com.dalvavan.gguide.android.R;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest extends GgmTest {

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
        String day = LocalDateTime.now(ZoneId.of("Asia/Tokyo")).minusHours(5).plusDays(days)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        for (JsonElement e : JsonParser.parseString(serverGet("v4/epg_events?si_type=3&ggm_group_id=1&date=" + day)).getAsJsonArray()) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return e.getAsJsonObject();
            }
        }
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
        assertTrue(a.binding.broadcastTimeText.getText().toString().contains("テレビ"));
        RecyclerView cast = a.binding.talentRecyclerView;
        assertEquals(2, cast.getAdapter().getItemCount());
        cast.measure(0, 0);
        cast.layout(0, 0, 1000, 1000);
        cast.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent talent = nextStarted();
        assertEquals(TalentDetailActivity.class.getName(), talent.getComponent().getClassName());
        assertEquals(View.VISIBLE, a.binding.nextEventView.getVisibility());
        ((View) a.binding.nextEventView.binding.itemMap).performClick();
        Intent next = waitForStart();
        EventDetailActivity b = open(next);
        assertTrue(b.presenter.eventDetail.getS().compareTo(a.presenter.eventDetail.getS()) > 0);
    }

    /** A web page's ggm://ggm/event link and the event link of a favourite or information push open the same programme. */
    @Test
    public void deepLinkAndPushesOpenDetail() throws Exception {
        JsonObject ev = epgEvent("1002");
        String link = "ggm://ggm/event?si_type=3&ebis_id=" + Uri.encode(ev.get("ebisId").getAsString());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PushWebUtils.handleDeepLink(page, link, null, null);
        assertEquals(ev.get("cid").getAsString(), open(waitForStart()).presenter.eventDetail.getContentsId());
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

    /** Taps the favourite button and picks a row of the registration dialog (1 this programme, 2 the series). */
    static void register(EventDetailActivity a, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.reminderButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.favorite_list_item);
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
        waitFor(() -> favorite("\"kind\":\"si\",\"targetId\":\"" + cid + "\"") && a.presenter.favoriteItemId != null);
        assertEquals(app().getString(R.string.favorite_unregister), a.binding.reminderButtonText.getText().toString());
        String firstId = a.presenter.favoriteItemId;
        a.binding.reminderButton.performClick();
        waitFor(() -> !favorite(cid) && Boolean.FALSE.equals(a.presenter.isFavorite));
        assertEquals(app().getString(R.string.favorite_register), a.binding.reminderButtonText.getText().toString());
        register(a, 1);
        waitFor(() -> favorite(cid) && !firstId.equals(a.presenter.favoriteItemId));

        EventDetailActivity b = open(cellIntent(epgEvent("1006", 2)));
        register(b, 2);
        waitFor(() -> favorite("\"kind\":\"series\",\"targetId\":\"1006\"") && !favorite(cid) && b.presenter.favoriteItemId != null);
        b.binding.reminderButton.performClick();
        waitFor(() -> !favorite("1006"));
    }
}
