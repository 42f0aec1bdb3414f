package com.dalvavan.gguide.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import jp.co.miletro.ggm.android.activity.AboutGgmSettingsActivity;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.SettingsActivity;

/** The app shell: the tab bar, the header's back button and the system back. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest extends GgmTest {

    /** A tab screen started the way the tab bar starts it. */
    private static <T extends ActivityBase> T tabScreen(Class<T> cls) {
        registerUser(12);
        return launch(new Intent(app(), cls).setFlags(67174400));
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** On a tab screen each other tab opens its screen in place of this one; home goes back to the today list. */
    @Test
    public void eachTabOpensItsScreen() {
        SettingsActivity others = tabScreen(SettingsActivity.class);
        TabLayout tabs = others.tabBar.tabLayout;
        assertEquals(4, tabs.getSelectedTabPosition());
        nextStarted();
        tabs.getTabAt(2).select();
        Intent favorite = waitForStart();
        assertEquals(FavoriteActivity.class.getName(), screen(favorite));
        assertEquals(67174400, favorite.getFlags());
        assertTrue(others.isFinishing());
        tabs.getTabAt(1).select();
        Intent epg = waitForStart();
        assertEquals(EpgActivity.class.getName(), screen(epg));
        assertTrue(epg.getBooleanExtra("INTENT_FAVORITE_SCROLL_POSITION", false));
        tabs.getTabAt(3).select();
        assertEquals(SearchActivity.class.getName(), screen(waitForStart()));
        tabs.getTabAt(0).select();
        Intent home = waitForStart();
        assertEquals(TodayListActivity.class.getName(), screen(home));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // between tab screens there is no transition animation
        assertEquals(0, shadowOf(others).getPendingTransitionEnterAnimationResourceId());
    }

    /** Back rules: a screen at the task root goes home (header back and system back), one above another only closes; leaving a non-tab root by a tab animates. */
    @Test
    public void backFromTheTaskRootGoesHome() {
        registerUser(12);
        AboutGgmSettingsActivity about = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        View back = (View) about.header.binding.e;
        assertEquals(View.VISIBLE, back.getVisibility());
        shadowOf(about).setIsTaskRoot(true);
        back.performClick();
        Intent home = waitForStart();
        assertEquals(TodayListActivity.class.getName(), screen(home));
        assertTrue(about.isFinishing());

        AboutGgmSettingsActivity root = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        shadowOf(root).setIsTaskRoot(true);
        root.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(TodayListActivity.class.getName(), screen(waitForStart()));

        AboutGgmSettingsActivity above = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        shadowOf(above).setIsTaskRoot(false);
        above.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(above.isFinishing());
        assertNull(nextStarted());

        AboutGgmSettingsActivity deep = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        shadowOf(deep).setIsTaskRoot(true);
        deep.tabBar.tabLayout.getTabAt(1).select();
        Intent epg = waitForStart();
        assertFalse(epg.hasExtra("INTENT_FAVORITE_SCROLL_POSITION"));
        assertEquals(R.anim.activity_scale_fade_in, shadowOf(deep).getPendingTransitionEnterAnimationResourceId());
    }
}
