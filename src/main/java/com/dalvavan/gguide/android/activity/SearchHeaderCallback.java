/*
 * Connects the search header to SearchActivity. A header touch does nothing, and a search request
 * runs only when at least one broadcast type is selected, the same rule the search button click
 * applies.
 */
package com.dalvavan.gguide.android.activity;

import app.search.SearchHeaderListener;

/**
 * 検索ヘッダーの操作
 */
 public final class SearchHeaderCallback implements SearchHeaderListener {

    /**
     *  SearchActivity
     */
    public final SearchActivity activity;

    /**
     * コンストラクター.
     * @param activity activity
     */
    public SearchHeaderCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderTouched() {
    }

    @Override
    public void onSearch() {
        SearchActivity activity = this.activity;
        boolean hasSelectPlatform;
        // For example, bsChecked alone being true is enough, while all three false shows the
        // no-selection message instead.
        if (activity.dttbChecked || activity.bsChecked || activity.csChecked) {
            hasSelectPlatform = true;
        } else {
            hasSelectPlatform = false;
        }

        if (!hasSelectPlatform) {
            SearchActivity.showNoBroadcastSelected(activity);
        } else {
            activity.hideSoftInput();
              SearchActivity.startSearch(activity);
        }
    }
}
