/*
 * Turns taps on the app's bottom tab bar into screen changes. Each branch first checks the bar's
 * `selectedTabType`, so tapping the tab for the screen already shown does nothing. Most branches
 * take the current `ActivityBase` from `tabSelectedListener.payload` and record a behavior event
 * for the tapped footer item. They then finish that activity unless it is a `TodayListActivity`,
 * start the target screen with `CLEAR_TOP | NO_ANIMATION`, and choose the transition animation.
 * SEARCH is handed to `openSearch()` and TODAY to `returnToTodayList()`. The only state read is
 * the tab bar's listener and selected type.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity;
import jp.co.miletro.ggm.android.activity.FavoriteCsSettingsActivity;
import jp.co.miletro.ggm.android.activity.SettingsActivity;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class GgmTabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Source of both `tabSelectedListener` (the current activity and the search hook) and
     * `selectedTabType` (which tab the shown screen belongs to).
     */
    public final GgmTabBar tabBar;

    public GgmTabSelectedListener(GgmTabBar ggmTabBar) {
        this.tabBar = ggmTabBar;
    }

    /**
     * Only SEARCH reacts to a repeated tap. Every tab's tag must be a `GgmTabBar.TabItemType`,
     * because the switch casts it and a null tag would throw.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Without a listener there is no current activity to act on, so every tap is ignored.
        if (tabBar.tabSelectedListener == null) {
            return;
        }
        switch ((GgmTabBar.TabItemType) tab.getTag()) {
            case SEARCH:
                GgmTabBar tabBar = this.tabBar;
                if (tabBar.selectedTabType != GgmTabBar.TabItemType.SEARCH) {
                    tabBar.tabSelectedListener.openSearch();
                    break;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Same guard as on reselect: every branch below dereferences `tabSelectedListener`.
        if (tabBar.tabSelectedListener == null) {
            return;
        }
        switch ((GgmTabBar.TabItemType) tab.getTag()) {
            case OTHER:
                GgmTabBar tabBar = this.tabBar;
                if (tabBar.selectedTabType != GgmTabBar.TabItemType.OTHER) {
                    // `payload` is cast straight to `ActivityBase`, so the listener must carry the
                    // activity that hosts the bar.
                    ActivityBase activityBase = (ActivityBase) tabBar.tabSelectedListener.payload;
                    // The event uses the current screen's key as its source, so it is recorded
                    // before that activity is finished.
                    BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog(ActivityBase.getScreenKey(activityBase), com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_others_tap")));
                    // A `TodayListActivity` is never finished here. Any other screen is closed
                    // before the settings screen opens, so tab switches do not pile up activities.
                    if (!(activityBase instanceof TodayListActivity)) {
                        activityBase.finish();
                    }
                    activityBase.startActivity(new Intent(activityBase, SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION));
                    // Example: a task-root activity that is not the current tab activity gets the
                    // scale-fade and slide animation. Any other activity gets
                    // `overridePendingTransition(0, 0)`, meaning no animation.
                    if (!activityBase.isTaskRoot() || activityBase.isCurrentTabActivity()) {
                        activityBase.overridePendingTransition(0, 0);
                        break;
                    } else {
                        activityBase.overridePendingTransition(R.anim.activity_scale_fade_in, R.anim.activity_left_to_right);
                        break;
                    }
                }
                break;
            case FAVORITE:
                GgmTabBar favoriteTabBar = this.tabBar;
                if (favoriteTabBar.selectedTabType != GgmTabBar.TabItemType.FAVORITE) {
                    ActivityBase favoriteActivity = (ActivityBase) favoriteTabBar.tabSelectedListener.payload;
                    BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog(ActivityBase.getScreenKey(favoriteActivity), com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_favorite_tap")));
                    Intent intent = new Intent(favoriteActivity, FavoriteActivity.class);
                    if (!(favoriteActivity instanceof TodayListActivity)) {
                        favoriteActivity.finish();
                    }
                    // Coming from either favorite-settings screen tags the intent with an action,
                    // so the favorites screen can tell the list was just edited.
                    if (favoriteActivity instanceof FavoriteBroadCastSettingsActivity) {
                        intent.setAction("favorite_modification_broadcast");
                    } else if (favoriteActivity instanceof FavoriteCsSettingsActivity) {
                        intent.setAction("favorite_modification_broadcast");
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    favoriteActivity.startActivity(intent);
                    if (!favoriteActivity.isTaskRoot() || favoriteActivity.isCurrentTabActivity()) {
                        favoriteActivity.overridePendingTransition(0, 0);
                        break;
                    } else {
                        favoriteActivity.overridePendingTransition(R.anim.activity_scale_fade_in, R.anim.activity_left_to_right);
                        break;
                    }
                }
                break;
            case EPG:
                GgmTabBar epgTabBar = this.tabBar;
                if (epgTabBar.selectedTabType != GgmTabBar.TabItemType.EPG) {
                    ActivityBase epgActivity = (ActivityBase) epgTabBar.tabSelectedListener.payload;
                    BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog(ActivityBase.getScreenKey(epgActivity), com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_epg_tap")));
                    Intent epgIntent = new Intent(epgActivity, EpgActivity.class);
                    // The extra is computed before `finish()`, from the activity that is about to
                    // be replaced.
                    if (epgActivity.isCurrentTabActivity()) {
                        epgIntent.putExtra("INTENT_FAVORITE_SCROLL_POSITION", true);
                    }
                    if (!(epgActivity instanceof TodayListActivity)) {
                        epgActivity.finish();
                    }
                    // Leaving a favorite-settings screen for the EPG uses a different action
                    // string from the favorites branch.
                    if (epgActivity instanceof FavoriteBroadCastSettingsActivity) {
                        epgIntent.setAction("favorite_broadcast_change");
                    } else if (epgActivity instanceof FavoriteCsSettingsActivity) {
                        epgIntent.setAction("favorite_broadcast_change");
                    }
                    epgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    epgActivity.startActivity(epgIntent);
                    if (!epgActivity.isTaskRoot() || epgActivity.isCurrentTabActivity()) {
                        epgActivity.overridePendingTransition(0, 0);
                        break;
                    } else {
                        epgActivity.overridePendingTransition(R.anim.activity_scale_fade_in, R.anim.activity_left_to_right);
                        break;
                    }
                }
                break;
            case SEARCH:
                GgmTabBar searchTabBar = this.tabBar;
                if (searchTabBar.selectedTabType != GgmTabBar.TabItemType.SEARCH) {
                    searchTabBar.tabSelectedListener.openSearch();
                    break;
                }
                break;
            case TODAY:
                GgmTabBar todayTabBar = this.tabBar;
                if (todayTabBar.selectedTabType != GgmTabBar.TabItemType.TODAY) {
                    ActivityBase todayActivity = (ActivityBase) todayTabBar.tabSelectedListener.payload;
                    BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog(ActivityBase.getScreenKey(todayActivity), com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_home_tap")));
                    // TODAY does not build an intent here. Navigation is left entirely to the
                    // activity's `returnToTodayList()`.
                    todayActivity.returnToTodayList();
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deselection needs no work, because every action happens on the newly selected tab.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
