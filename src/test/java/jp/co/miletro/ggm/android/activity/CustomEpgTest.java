/*
 * Tests the custom EPG from picking to display: the picker is reached through EPG settings and its
 * add/delete button, picked stations are sent in the user settings when the picker is left, and
 * the grid's custom genre then asks the server for exactly those stations, in pick order. A second
 * test checks the thirty-station limit against the shared station list.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;

import java.util.Arrays;

import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.widget.station.StationSettingsItemPanel;

/** The custom EPG (EPG settings, "custom EPG" row; the grid's custom type). */
@RunWith(RobolectricTestRunner.class)
public class CustomEpgTest extends GgmTest {

    /**
     * This runs both before and after each test, so picked or hidden stations never carry into or
     * out of a test.
     */
    @Before
    @After
    public void noCustomStations() {
        EpgGridTest.freshStations();
    }

    /** The station picker as the custom EPG settings open it. */
    static ActivityController<CustomEpgStationActivity> openPicker() {
        // Opens the settings for area index 0. The custom EPG row starts
        // CustomLatteSettingActivity, and its add/delete button then starts the picker, whose
        // intent is taken from the shadow.
        EpgSettingsActivity settings = EpgSettingsTest.open(0);
        ((View) settings.customEpgPanel.binding.e).performClick();
        CustomLatteSettingActivity latte = launch(shadowOf(settings).getNextStartedActivity());
        latte.findViewById(R.id.addAndDeleteButton).performClick();
        Intent intent = shadowOf(latte).getNextStartedActivity();
        // setup() takes the picker through create, start and resume, so the test can later pause
        // and stop it to trigger the send.
        return Robolectric.buildActivity(CustomEpgStationActivity.class, intent).setup();
    }

    @Test
    public void pickedStationsMakeTheCustomGuide() {
        ActivityController<CustomEpgStationActivity> picker = openPicker();
        View root = picker.get().getWindow().getDecorView();
        VisibleStationTest.row(root, "3:0x0418").performClick();
        VisibleStationTest.row(root, "3:0x0400").performClick();
        assertEquals("2", picker.get().binding.stationCountText.getText().toString());
        // Leaving the screen sends the list with the user's settings.
        picker.pause().stop();
        assertTrue(EpgSettingsTest.putUsers().contains("\"custom_broadcaster_list\":[\"3:0x0418\",\"3:0x0400\"]"));
        // The grid's custom type asks for exactly those stations.
        EpgActivity epg = EpgGridTest.openGrid();
        // The page before the custom genre is kept, so the wait below can tell when the custom
        // result has replaced it.
        String grid = EpgGridTest.html(epg);
        EpgGridTest.pickGenre(epg, 0);
        String post = EpgGridTest.sent("POST /v4/custom_epg_events");
        assertTrue(post, post.contains("\"stations\":[{\"si_type\":3,\"service_id\":\"0x0418\"},{\"si_type\":3,\"service_id\":\"0x0400\"}]"));
        waitFor(() -> !EpgGridTest.html(epg).equals(grid));
        // Grid cells follow the requested order, so 0x0418's cells come before 0x0400's.
        assertTrue(EpgGridTest.html(epg).indexOf("E3_0x0418_") < EpgGridTest.html(epg).indexOf("E3_0x0400_"));
        assertEquals(2, ((LinearLayout) epg.binding.channelListFrame).getChildCount());
        // With both hidden the custom guide shows both, their programmes as well as their channels.
        RegionStationSource.instance.stationIdSets.get(SiType.DTTB).addAll(Arrays.asList("3:0x0418", "3:0x0400"));
        EpgActivity all = EpgGridTest.openGrid();
        EpgGridTest.pickGenre(all, 0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("カスタム番組表のすべてのチャンネル")
                && EpgGridTest.html(all).contains("E3_0x0418_") && EpgGridTest.html(all).contains("E3_0x0400_"));
        assertEquals(2, ((LinearLayout) all.binding.channelListFrame).getChildCount());
    }

    @Test
    public void customListHoldsAtMostThirtyStations() {
        ActivityController<CustomEpgStationActivity> picker = openPicker();
        StationSettingsItemPanel a = VisibleStationTest.row(picker.get().getWindow().getDecorView(), "3:0x0400");
        // 30 stations already picked (set just before the taps, which run at once).
        for (int i = 1; i <= 30; i++) {
            // Adds 9:901 through 9:930, filling the list to exactly 30 entries before the tap.
            StationListHolder.instance.stationIdList.add("9:" + (900 + i));
        }
        a.performClick();
        assertEquals("カスタム番組表で設定できるチャンネルは30までです", ShadowToast.getTextOfLatestToast());
        assertFalse(StationListHolder.instance.stationIdList.contains("3:0x0400"));
        // One fewer, and the station goes in.
        StationListHolder.instance.stationIdList.remove("9:930");
        a.performClick();
        assertTrue(StationListHolder.instance.stationIdList.contains("3:0x0400"));
        assertEquals("30", picker.get().binding.stationCountText.getText().toString());
    }
}
