package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;
import com.dalvavan.gguide.android.activity.PremiumJackDialog;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.favorite.ui.SkyTypeViewHolder;
import app.guide.ScheduleDates;
import app.startup.EpgTimeRange;
import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import epg.view.EpgHourView;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;

/** The programme guide grid (EPG tab). */
@RunWith(RobolectricTestRunner.class)
public class EpgGridTest extends GgmTest {

    /**
     * No custom stations and none hidden: the app keeps both lists in process-wide holders that
     * outlive a test, so each test starts them as a fresh install has them.
     */
    static void freshStations() {
        StationListHolder.instance.stationIdList.clear();
        RegionStationSource.instance.stationIdSets.values().forEach(java.util.Set::clear);
    }

    @Before
    @After
    public void fresh() {
        freshStations();
    }

    static String html(EpgActivity epg) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) epg.binding.webView).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    /** The last request starting with the prefix, once the app has sent one. */
    static String sent(String prefix) {
        String[] hit = new String[1];
        waitFor(() -> {
            synchronized (server.requests) {
                server.requests.stream().filter(r -> r.startsWith(prefix)).reduce((a, b) -> b).ifPresent(r -> hit[0] = r);
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Waits for the grid page holding the text, then finishes its load as the WebView would. */
    static void drawn(EpgActivity epg, String text) {
        waitFor(() -> html(epg).contains(text));
        WebView web = (WebView) epg.binding.webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
    }

    /** The grid as the EPG tab opens it (GgmTabSelectedListener), once its page is drawn. */
    static EpgActivity openGrid() {
        EpgActivity epg = launch(new Intent(app(), EpgActivity.class).setFlags(67174400));
        drawn(epg, "eventBox");
        return epg;
    }

    /** Taps a row of the genre picker as the user does: the header's genre panel, then the row. */
    static void pickGenre(EpgActivity epg, int position) {
        epg.findViewById(R.id.genre_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ((GenreSelectView) epg.binding.genreSelectView).binding.instance;
        ((SkyTypeViewHolder) list.findViewHolderForAdapterPosition(position)).genreText.performClick();
    }

    @Test
    public void gridShowsTheAreasBroadcastDayAndOpensATappedProgramme() {
        registerUser(0);
        EpgActivity epg = openGrid();
        String day = epg.presenter.dateParams.getCurrentDate();
        // The date picker labels today as a device in Japanese does, e.g. "12月 9日 水曜".
        String picked = ((jp.co.miletro.ggm.android.widget.epg.DateSelectView) epg.binding.dateSelectView).adapter.selectedDate;
        assertTrue(picked, picked.matches("\\d+月 \\d+日 [日月火水木金土]曜"));
        // The area's two terrestrial stations, not the other area's one.
        assertEquals(2, ((LinearLayout) epg.binding.channelListFrame).getChildCount());
        assertTrue(html(epg).contains("id=\"E3_0x0400_" + day + "0500\""));
        assertTrue(html(epg).contains("id=\"E3_0x0418_" + day + "0500\""));
        assertFalse(html(epg).contains("0x0428"));
        // Time bar: the hours 5 to 28 (shown 5..23, 0..4) that hold programmes.
        LinearLayout hours = (LinearLayout) epg.binding.timeBarFrame;
        assertEquals(24, hours.getChildCount());
        assertEquals("5", ((TextView) ((EpgHourView) hours.getChildAt(0)).presenter.f).getText().toString());
        assertEquals("4", ((TextView) ((EpgHourView) hours.getChildAt(23)).presenter.f).getText().toString());
        // Once the page is loaded, the campaign's programmes are marked on it.
        String[] overlay = new String[1];
        waitFor(() -> (overlay[0] = shadowOf((WebView) epg.binding.webView).getLastLoadedUrl()).startsWith("javascript:latte.reflectCampaignList('E3_"));
        assertTrue(overlay[0], overlay[0].endsWith("','キャンペーン','#ff0000');"));

        // The page's cell tap calls the "js" bridge with the cell id.
        ((EpgActivity.JsObject) shadowOf((WebView) epg.binding.webView).getJavascriptInterface("js"))
                .onShortClickEvent("E3_0x0418_" + day + "0500");
        Intent detail = waitForStart();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("E3_0x0418_" + day + "0500", detail.getStringExtra("EBIS_ID"));
        assertEquals(3, detail.getIntExtra("SI_TYPE", 0));
        assertEquals("0x0418", detail.getStringExtra("SERVICE_ID"));
        assertEquals(day, detail.getStringExtra("PROGRAM_DATE"));
    }

    @Test
    public void dateAndTypeChoicesReloadThroughTheirRoutes() {
        registerUser(0);
        EpgActivity epg = openGrid();
        ScheduleDates dates = epg.presenter.dateParams;
        String today = dates.getCurrentDate(), prev = dates.dates[dates.currentIndex - 1], next = dates.dates[dates.currentIndex + 1];
        server.requests.clear(); // today's load is not the previous day's
        // Previous day: terrestrial through v4 with the area as ggm_group_id.
        epg.findViewById(R.id.previous_day_text).performClick();
        assertTrue(sent("GET /v4/epg_events?si_type=3&").startsWith("GET /v4/epg_events?si_type=3&ggm_group_id=1&date=" + prev + "&"));
        drawn(epg, "E3_0x0400_" + prev + "0500");
        // CS keeps no past days: its first genre opens today, with a notice; the genre is the ggm_group_id.
        pickGenre(epg, 5);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("前日以前の番組表は表示できません"));
        sent("GET /v4/epg_events?si_type=2&ggm_group_id=1&date=" + today + "&");
        drawn(epg, "E2_202_" + today + "0500");
        // Next day, then BS: v4 without ggm_group_id, the day kept.
        epg.findViewById(R.id.next_day_text).performClick();
        sent("GET /v4/epg_events?si_type=2&ggm_group_id=1&date=" + next + "&");
        drawn(epg, "E2_202_" + next + "0500");
        pickGenre(epg, 2);
        assertTrue(sent("GET /v4/epg_events?si_type=1&").startsWith("GET /v4/epg_events?si_type=1&date=" + next + "&"));
        drawn(epg, "E1_101_" + next + "0500");
        // radiko: the old v2 API with date_boundary=29 and the area.
        pickGenre(epg, 4);
        assertEquals("GET /v2/epg_events?date=" + next + "&date_boundary=29&si_type=600&ggm_group_id=1", sent("GET /v2/epg_events"));
        // Custom with no stations chosen: the empty dialog leads to the custom EPG settings.
        pickGenre(epg, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(CustomLatteSettingActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** Over the grid: the promotion dims the grid, and its grey layer goes when it closes. */
    @Test
    public void promotionLayerGoesWhenThePopupCloses() {
        registerUser(3); // code 8: pj.tsv's promotion for the grid
        VersionInfoAgent.getInstance().loadVersionInfo(null);
        waitFor(() -> VersionInfoAgent.getInstance().getVersionInfo() != null);
        EpgActivity epg = launch(new Intent(app(), EpgActivity.class).setFlags(67174400));
        Intent pj = waitForStart();
        assertEquals(PremiumJackDialog.class.getName(), pj.getComponent().getClassName());
        assertEquals(View.VISIBLE, epg.binding.dialogBackground.getVisibility());
        shadowOf(epg).receiveResult(pj, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, epg.binding.dialogBackground.getVisibility());
    }

    @Test
    public void broadcastDayTurnsAtFiveAndTheGridSpansFourToTwentyNine() throws Exception {
        SimpleDateFormat jst = new SimpleDateFormat("yyyyMMddHHmm");
        jst.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        long before = jst.parse("202612160459").getTime();
        long at = jst.parse("202612160500").getTime();
        ScheduleDates dttb = new ScheduleDates(before, SiType.DTTB);
        assertEquals("20261215", dttb.getCurrentDate());
        assertEquals(15, dttb.dates.length);
        assertEquals("20261208", dttb.dates[0]);
        assertEquals("20261222", dttb.dates[14]);
        assertEquals("20261216", new ScheduleDates(at, SiType.DTTB).getCurrentDate());
        // radiko: a week back, six days ahead; CS: today and a week ahead.
        ScheduleDates radiko = new ScheduleDates(at, SiType.RADIKO);
        assertEquals(14, radiko.dates.length);
        assertEquals("20261222", radiko.dates[13]);
        ScheduleDates cs = new ScheduleDates(at, SiType.CS);
        assertEquals(0, cs.currentIndex);
        assertEquals("20261223", cs.dates[7]);
        EpgTimeRange range = new EpgTimeRange(null, "20261216");
        assertEquals(jst.parse("202612160400").getTime() / 1000, range.startTime);
        assertEquals(jst.parse("202612170500").getTime() / 1000, range.endTime);
    }
}
