/*
 * Page change listener that, on each tab selection, logs the tab view, raises the pager's
 * offscreen page limit to the tab count and stores the position in the static pendingIndex.
 */
package com.dalvavan.gguide.android.activity.webview;

import androidx.viewpager.widget.ViewPager;

public final class TodayPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TodayListLoadCallback owner;

    public TodayPageChangeListener(TodayListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TodayListActivity.sendTabViewLog(this.owner.activity, position);
        // tabMenus is non-null here, because this listener is only attached after a non-null load.
        this.owner.pager.setOffscreenPageLimit(this.owner.activity.tabMenus.size());
        TodayListActivity.pendingIndex = position;
    }
}
