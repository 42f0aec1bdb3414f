/*
 * Tests the EPG settings screen: area, CS type, startup view and the two display switches. Each
 * test taps a panel, answers the dialog it opens, then checks the PUT v1/users body the app sends
 * and the value UserSettingAgent keeps. open() clears the recorded requests after startup, and
 * putUsers() takes the oldest PUT and removes it, so successive calls read the sends in the order
 * the app made them.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.animation.GenreListView;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;

/** The EPG settings screen (Others tab, "EPG settings"). */
@RunWith(RobolectricTestRunner.class)
public class EpgSettingsTest extends GgmTest {

    static EpgSettingsActivity open(int areaIndex) {
        registerUser(areaIndex);
        EpgSettingsActivity settings = launch(new Intent(GGMApplication.instance, EpgSettingsActivity.class));
        // Idling the main looper lets startup work finish before the requests are cleared, so only
        // requests caused by the test's own taps remain.
        shadowOf(Looper.getMainLooper()).idle();
        server.requests.clear();
        return settings;
    }

    static AlertDialog tap(SettingsItemPanel panel) {
        ((View) panel.binding.e).performClick();
        return dialog();
    }

    /**
     * Returns the latest dialog shown anywhere. If no new dialog opened, this is the earlier one
     * again, which the test checks with assertSame.
     */
    static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The body of the next PUT v1/users the app sends. */
    static String putUsers() {
        // A one-element array lets the lambda pass its result out, because a lambda cannot assign
        // a local variable.
        String[] hit = new String[1];
        waitFor(() -> {
            synchronized (server.requests) {
                server.requests.stream().filter(r -> r.startsWith("PUT /v1/users ")).findFirst().ifPresent(r -> hit[0] = r);
            }
            return hit[0] != null;
        });
        // Removing the match means the next call waits for a later PUT instead of returning this
        // one again.
        server.requests.remove(hit[0]);
        return hit[0];
    }

    /**
     * Depth-first search that checks v itself before its children and returns the first view of
     * the type, or null if none is found; views that are not a ViewGroup skip the loop.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void areaChangeIsConfirmedThenStoredAndSentAndTheGridFollows() {
        // The grid was left on BS.
        registerUser(3);
        ActivityController<EpgActivity> grid = Robolectric.buildActivity(EpgActivity.class,
                new Intent(app(), EpgActivity.class).setFlags(67174400)).setup();
        EpgGridTest.drawn(grid.get(), "eventBox");
        EpgGridTest.pickGenre(grid.get(), 2);
        EpgGridTest.drawn(grid.get(), "E1_101_");
        EpgSettingsActivity settings = open(3);
        // OK on the area already checked applies at once, without a confirmation.
        AlertDialog areas = tap(settings.areaPanel);
        // Area index 3, registered above, is the item already checked.
        assertEquals(3, areas.getListView().getCheckedItemPosition());
        areas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(areas, dialog());
        // Another area asks first; cancel keeps the area.
        areas = tap(settings.areaPanel);
        shadowOf(areas.getListView()).performItemClick(0);
        areas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog confirm = dialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling keeps area code 8, which is what index 3 maps to; confirming index 0 below
        // stores code 1.
        assertEquals(8, UserSettingAgent.getInstance().getAreaCode());
        // Confirmed: stored, shown and sent with the new area's stations.
        areas = tap(settings.areaPanel);
        shadowOf(areas.getListView()).performItemClick(0);
        areas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String put = putUsers();
        assertTrue(put, put.contains("\"area\":1,") && put.contains("\"3:0x0418\""));
        assertEquals(1, UserSettingAgent.getInstance().getAreaCode());
        assertEquals(settings.getResources().getStringArray(com.dalvavan.gguide.android.R.array.ggm_area_name)[0],
                ((TextView) settings.areaPanel.binding.k).getText().toString());
        // Back on the grid: terrestrial (the startup view) of the new area.
        grid.pause().stop().restart().start().resume();
        EpgGridTest.drawn(grid.get(), "E3_0x0418_");
        assertFalse(EpgGridTest.html(grid.get()).contains("0x0428"));
    }

    /** A confirmation open when the screen is recreated (rotation) goes, instead of coming back as the area question. */
    @Test
    public void confirmationGoesOnRotation() {
        registerUser(0);
        ActivityController<EpgSettingsActivity> c = Robolectric.buildActivity(EpgSettingsActivity.class,
                new Intent(GGMApplication.instance, EpgSettingsActivity.class)).setup();
        shadowOf(tap(c.get().csTypePanel).getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().getFragmentManager().findFragmentByTag("CsTypeChangeConfirm") != null);
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the confirmation fragment is gone, not restored.
        assertEquals(null, c.get().getFragmentManager().findFragmentByTag("CsTypeChangeConfirm"));
    }

    @Test
    public void eachEpgSettingIsSentAsTheUsersSetting() {
        EpgSettingsActivity settings = open(0);
        ((View) settings.synopsisPanel.binding.settingsSwitch).performClick();
        // Each switch tap sends both flags, and the second body shows the first switch's change
        // has stuck.
        assertTrue(putUsers().contains("\"show_detail\":false,\"show_image\":true"));
        ((View) settings.imagePanel.binding.settingsSwitch).performClick();
        assertTrue(putUsers().contains("\"show_detail\":false,\"show_image\":false"));
        waitFor(() -> !UserSettingAgent.getInstance().shouldShowImage());
        // CS type: picked, confirmed, stored and sent.
        shadowOf(tap(settings.csTypePanel).getListView()).performItemClick(1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(putUsers().contains("\"cs_si_type\":9,"));
        waitFor(() -> UserSettingAgent.getInstance().isCsSiTypePremium());
        // Startup view: the genre list's BS row.
        ListView genres = (ListView) find(tap(settings.startupViewPanel).getWindow().getDecorView(), GenreListView.class);
        // The list in the dialog has no child views until populateItems builds them, so getChildAt
        // would otherwise find nothing.
        shadowOf(genres).populateItems();
        // Row 2 is BS, which is sent as first_view_si_type 1.
        genres.getChildAt(2).performClick();
        assertTrue(putUsers().contains("\"first_view_si_type\":1,"));
        waitFor(() -> UserSettingAgent.getInstance().getStartupEpgGenreCore().getSiType() == SiType.BS);
    }
}
