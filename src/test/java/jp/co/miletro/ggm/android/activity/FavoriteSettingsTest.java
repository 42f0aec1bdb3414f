/*
 * Robolectric tests for favourite settings against the test server: choosing which broadcast types
 * favourites cover, and moving favourites to another device with an id and password. The Tokyo
 * time zone setup and its reset are taken from FavoriteTest, and its addFavorite and get helpers
 * seed and read the server. startApp loads the broadcast types into
 * GGMApplication.instance.favoriteBroadcast the way app start does. Each test chains screens by
 * taking the intent the current screen started and launching it, so screens are driven in the
 * order a user would visit them.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.decode.util.AbstractDecoder;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;

@RunWith(RobolectricTestRunner.class)
public class FavoriteSettingsTest extends GgmTest {

    /**
     * Reuses FavoriteTest's before and after methods, so both test classes run under the same zone
     * setup and teardown.
     */
    @org.junit.Before
    public void japan() {
        new FavoriteTest().japan();
    }

    @org.junit.After
    public void jvmZone() {
        new FavoriteTest().jvmZone();
    }

    /** The broadcast types loaded as RoutingActivity does at start (it also arms the settings observer). */
    static void startApp() {
        // The callback gets null for its first argument; the wait ends once it has stored the
        // loaded types on the application.
        FavoriteAgent.getInstance().getFavoriteBroadCast(new RoutingFavoriteBroadCastCallback(null, GGMApplication.instance));
        waitFor(() -> GGMApplication.instance.favoriteBroadcast != null);
    }

    /**
     * Checks only the today, +1 and +2 day lists, not plusSevenPrograms. It returns true as soon
     * as any programme's EBIS id starts with the prefix, and false if all three lists lack one.
     */
    static boolean listed(FavoriteActivity list, String siPrefix) {
        for (java.util.ArrayList day : new java.util.ArrayList[] {list.todayPrograms, list.plusOnePrograms, list.plusTwoPrograms}) {
            for (Object o : day) {
                if (((Bangumi) o).getEbisId().startsWith(siPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void broadcastTypesAreSavedAndTheListReloads() throws Exception {
        registerUser(0);
        FavoriteTest.addFavorite("series", 1002, "連続ドラマ 海辺の町");
        startApp();
        ActivityController<FavoriteActivity> listCtl = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(app(), FavoriteActivity.class).setFlags(67174400)).setup();
        FavoriteActivity list = listCtl.get();
        // The list is treated as loaded once plusSevenPrograms is set; only then is the E3_ entry
        // expected.
        waitFor(() -> list.plusSevenPrograms != null);
        assertTrue(listed(list, "E3_"));

        list.findViewById(R.id.favorite_broadcast_settings).performClick();
        Intent open = waitForStart();
        // The list is paused and stopped as if covered by the settings screen, which is built from
        // the intent the list started.
        listCtl.pause().stop();
        ActivityController<FavoriteBroadCastSettingsActivity> settingsCtl = Robolectric.buildActivity(FavoriteBroadCastSettingsActivity.class, open).setup();
        FavoriteBroadCastSettingsActivity settings = settingsCtl.get();
        settings.csPanel.findViewById(R.id.background_view).performClick();
        ActivityController<FavoriteCsSettingsActivity> csCtl = Robolectric.buildActivity(FavoriteCsSettingsActivity.class, waitForStart()).setup();
        // Picking row 1 in the CS list must save csp true and cs false. Row 0 later flips both, so
        // the two choices exclude each other.
        csCtl.get().csListView.performItemClick(null, 1, 1);
        csCtl.pause().stop();
        String saved = "v1/users/" + AbstractDecoder.getOrCreateUserId() + "/broadcast_settings";
        waitFor(() -> FavoriteTest.get(saved).contains("\"csp\":true") && FavoriteTest.get(saved).contains("\"cs\":false"));
        // back on the screen, picking the first type again saves it too
        csCtl.restart().resume();
        csCtl.get().csListView.performItemClick(null, 0, 0);
        csCtl.pause().stop();
        waitFor(() -> FavoriteTest.get(saved).contains("\"cs\":true") && FavoriteTest.get(saved).contains("\"csp\":false"));
        csCtl.restart().resume();
        csCtl.get().csListView.performItemClick(null, 1, 1);
        csCtl.pause().stop();
        waitFor(() -> FavoriteTest.get(saved).contains("\"csp\":true"));
        settings.tdPanel.findViewById(R.id.background_view).performClick();
        // The screen is marked as not the task root before back is pressed, and the td panel tap
        // is saved once the screen is destroyed.
        shadowOf(settings).setIsTaskRoot(false);
        settings.onBackPressed();
        settingsCtl.pause().stop().destroy();
        waitFor(() -> FavoriteTest.get(saved).contains("\"td\":false"));
        // the app reads the saved types back before the list's delayed reload
        waitFor(() -> GGMApplication.instance.favoriteBroadcast != settings.favoriteSetting && !GGMApplication.instance.favoriteBroadcast.isTd());

        // The settings result is handed to the list by hand, because the two controllers are not
        // linked. The restarted list then starts a fresh FavoriteActivity, which is launched from
        // that intent.
        shadowOf(list).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        listCtl.restart();
        FavoriteActivity reloaded = launch(waitForStart());
        // Advances the main looper three seconds so the list's delayed reload runs before the
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> reloaded.plusSevenPrograms != null);
        // After the td change, no programme with an E3_ or E2_ id prefix remains in the near-day
        // lists, while E9_ ones still do.
        assertFalse(listed(reloaded, "E3_") || listed(reloaded, "E2_"));
        assertTrue(listed(reloaded, "E9_"));
    }

    /** The message of the dialog shown last. */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A count as its row reads: the label beside it, then the number. */
    static String row(TextView count) {
        // A label "シリーズ：" beside a count "1" reads "シリーズ：1"; the label must be the first child of
        // the count's parent.
        return ((TextView) ((android.view.ViewGroup) count.getParent()).getChildAt(0)).getText() + "" + count.getText();
    }

    @Test
    public void favouritesMoveToANewDeviceWithThePassword() throws Exception {
        registerUser(0);
        FavoriteTest.addFavorite("series", 1002, "連続ドラマ 海辺の町");
        FavoriteTest.addFavorite("talent", 501, "出演者");
        startApp();
        waitFor(() -> GGMApplication.instance.favoriteData != null);
        FavoriteInheritingSettingsActivity old = launch(new Intent(app(), FavoriteInheritingSettingsActivity.class));
        waitFor(() -> old.uniqueId != null);
        // The seeded series and talent favourites give counts of 0, 1 and 1, and the same series
        // count appears on the transfer start screen.
        assertEquals("番組：0 シリーズ：1 タレント：1", row(old.siCountView) + " " + row(old.seriesCountView) + " " + row(old.talentCountView));
        old.inheritingStartButton.performClick();
        FavoriteInheritingStartSettingsActivity inherit = launch(waitForStart());
        assertEquals("シリーズ：1", row(inherit.seriesCountView));
        inherit.passwordInput.setText("umi1002");
        inherit.detailStartButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The registration dialog message shows the password was accepted for this user, whose
        // unique id is kept for the restore.
        assertEquals(app().getString(R.string.settings_favorite_inheriting_detail_register_dialog_description), dialogMessage());
        String oldFavorites = "v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites";

        // the new device: its own user id, no favourites yet
        app().getSharedPreferences("EPG_APP_UIEJ", 0).edit().remove("uiej.android.epg.user_id").commit();
        GGMApplication.instance.favoriteData = null;
        FavoriteInheritingSettingsActivity fresh = launch(new Intent(app(), FavoriteInheritingSettingsActivity.class));
        fresh.restoreStartButton.performClick();
        FavoriteRestoreStartSettingsActivity restore = launch(waitForStart());
        restore.codeInput.setText(old.uniqueId);
        // A wrong password is tried first: resultState leaves 0, and the failure dialog and field
        // error appear.
        restore.passwordInput.setText("umi1003");
        restore.startButton.performClick();
        waitFor(() -> restore.resultState != 0);
        assertEquals(app().getString(R.string.settings_favorite_restore_detail_dialog_failure_description), dialogMessage());
        assertEquals(app().getString(R.string.settings_favorite_inheriting_input_error_last_send_text), restore.passwordErrorText.getText().toString());

        restore.passwordInput.setText("umi1002");
        restore.startButton.performClick();
        waitFor(() -> restore.resultState == 200);
        // With the right password the message reports the count moved ("1件、"). The new user then
        // holds both favourites, and the old user no longer lists the series.
        assertTrue(dialogMessage(), dialogMessage().contains("1件、"));
        String moved = FavoriteTest.get("v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites");
        assertTrue(moved, moved.contains("連続ドラマ 海辺の町") && moved.contains("出演者"));
        assertFalse(FavoriteTest.get(oldFavorites).contains("連続ドラマ"));
        // The talent count on the restore screen updates after the transfer, so the test waits for
        // it.
        waitFor(() -> row(restore.talentCountView).equals("タレント：1"));
    }

    @Test
    public void emptyTransferFieldsAreRefusedOnTheDevice() {
        registerUser(0);
        FavoriteTest.addFavorite("series", 1002, "連続ドラマ 海辺の町");
        FavoriteInheritingSettingsActivity settings = launch(new Intent(app(), FavoriteInheritingSettingsActivity.class));
        waitFor(() -> settings.uniqueId != null);
        settings.inheritingStartButton.performClick();
        FavoriteInheritingStartSettingsActivity inherit = launch(waitForStart());
        // An empty password is refused on the device: after the looper runs, the error text shows
        // and no dialog was opened, so nothing reached the server.
        inherit.detailStartButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.settings_favorite_inheriting_input_error_last_send_text), inherit.passwordErrorView.getText().toString());
        assertTrue(inherit.passwordErrorView.isShown() && ShadowDialog.getLatestDialog() == null);

        settings.restoreStartButton.performClick();
        FavoriteRestoreStartSettingsActivity restore = launch(waitForStart());
        // Both restore fields empty give two separate field errors and still no dialog.
        restore.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.settings_favorite_inheriting_input_error_unique_id_last_send_text), restore.uniqueIdErrorText.getText().toString());
        assertEquals(app().getString(R.string.settings_favorite_inheriting_input_error_last_send_text), restore.passwordErrorText.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // typing into both fields makes the form sendable again: an unknown id is refused by the server
        restore.codeInput.setText("nosuchuser");
        restore.passwordInput.setText("umi");
        restore.startButton.performClick();
        // Once both fields hold text the request is sent, and the server answers 404 for an id it
        // does not know.
        waitFor(() -> restore.resultState == 404);
    }
}
