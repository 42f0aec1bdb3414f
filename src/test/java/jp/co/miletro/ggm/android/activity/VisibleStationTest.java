/*
 * Hides stations through the visible-stations screen and checks the programme grid, including the
 * fallback when every station is hidden. row and find search the decor view tree for the panel
 * bound to a station id. Station setup is reset before and after each test, so hidden stations
 * never carry over into other tests.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.dalvavan.gguide.android.GgmTest;

import jp.co.miletro.ggm.android.widget.station.StationSettingsItemPanel;

/** Visible stations (EPG settings, "visible stations" row). */
@RunWith(RobolectricTestRunner.class)
public class VisibleStationTest extends GgmTest {

    /** The row of a station in the shown tab, once its list is drawn. */
    static StationSettingsItemPanel row(View root, String stationId) {
        // A one-element array lets the waitFor lambda hand back the panel it found, because a
        // lambda cannot assign a local variable.
        StationSettingsItemPanel[] hit = new StationSettingsItemPanel[1];
        waitFor(() -> (hit[0] = find(root, stationId)) != null);
        return hit[0];
    }

    static StationSettingsItemPanel find(View v, String stationId) {
        // Panels not yet bound have null itemData and are passed over. The search is depth-first
        // and returns the first match.
        if (v instanceof StationSettingsItemPanel && ((StationSettingsItemPanel) v).itemData != null
                && stationId.equals(((StationSettingsItemPanel) v).itemData.station.stationId)) {
            return (StationSettingsItemPanel) v;
        }
        // The loop runs only for ViewGroups, so a leaf that does not match falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            StationSettingsItemPanel found = find(((ViewGroup) v).getChildAt(i), stationId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Before
    @After
    public void noneHidden() {
        EpgGridTest.freshStations();
    }

    @Test
    public void hiddenStationLeavesTheGrid() {
        EpgSettingsActivity settings = EpgSettingsTest.open(0);
        ((View) settings.visibleStationPanel.binding.e).performClick();
        VisibleStationActivity visible = launch(shadowOf(settings).getNextStartedActivity());
        View root = visible.getWindow().getDecorView();
        StationSettingsItemPanel b = row(root, "3:0x0418");
        assertTrue(b.itemData.isSelected());
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(row(root, "3:0x0418").binding.checkBox.isChecked());
        EpgActivity epg = EpgGridTest.openGrid();
        // One channel column is left after hiding, and the grid HTML no longer names the station.
        assertEquals(1, ((LinearLayout) epg.binding.channelListFrame).getChildCount());
        assertFalse(EpgGridTest.html(epg).contains("0x0418"));
        // With every station hidden the grid shows them all and says so.
        row(root, "3:0x0400").performClick();
        // Both columns come back once the last station is hidden too, and a toast reports it.
        EpgActivity all = EpgGridTest.openGrid();
        assertEquals(2, ((LinearLayout) all.binding.channelListFrame).getChildCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("表示チャンネル設定がすべてオフ"));
    }
}
