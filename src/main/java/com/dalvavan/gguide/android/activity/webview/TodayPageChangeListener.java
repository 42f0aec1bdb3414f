package com.dalvavan.gguide.android.activity.webview;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager listener that logs each tab the user selects and remembers it in
 * TodayListActivity.pendingIndex, so onResponse can reopen that tab when the list is loaded again.
 */
public final class TodayPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TodayListLoadCallback owner;

    public TodayPageChangeListener(TodayListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        TodayListActivity.sendTabViewLog(this.owner.activity, i);
        // Keeps every tab page alive once the user starts switching tabs, so going back to a tab
        // does not rebuild it.
        this.owner.pager.setOffscreenPageLimit(this.owner.activity.tabMenus.size());
        TodayListActivity.pendingIndex = i;
    }
}
