/*
 * Calls SearchActivity.onLayoutReady the first time each of two watched layouts completes. Index 0
 * uses firstLayoutDone and any other index uses secondLayoutDone, and later layout passes are
 * ignored while the matching flag stays true.
 */
package com.dalvavan.gguide.android.activity;

import android.view.ViewTreeObserver;

/**
 * レイアウト完了の監視
 *
 */
public final class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 監視対象の種類
     */
    public final int index;

   /**
     *  SearchActivity
     */
    public final SearchActivity activity;

    /**
     * コンストラクター.
     * @param activity activity
     * @param index 監視対象の種類
     */
    public SearchLayoutListener(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.index) {
            case 0:
                SearchActivity activity = this.activity;
                    // The flag is set before onLayoutReady runs, so a layout pass triggered from
                    // inside it does not call it again.
                    if (!activity.firstLayoutDone) {
                        activity.firstLayoutDone = true;
                             activity.onLayoutReady();
                   }
                break;
            default:
                 activity = this.activity;
                           if (!activity.secondLayoutDone) {
                                activity.secondLayoutDone = true;
                                activity.onLayoutReady();
                            }
                break;
        }
    }

}
