/*
 * Keeps the search tabs in step with the ViewPager by calling SearchActivity.updateTabSelection on
 * each page selection. Scroll progress is only passed on to the default implementation.
 */
package com.dalvavan.gguide.android.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * ページ変更
 */
public final class SearchPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * SearchActivity
     */
    public final SearchActivity activity;

    /**
     * コンストラクター.
     * @param activity SearchActivity
     */
    public SearchPageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * ページスクロール
     * @param position 表示中の場所
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * ページ変更
     * @param position 移動後の場所
     */
    @Override
    public void onPageSelected(int position) {
         // ViewPager calls this for swipes and for programmatic page changes alike, so the tab
         // state is refreshed whichever way the page changed.
         activity.updateTabSelection();
    }
}
