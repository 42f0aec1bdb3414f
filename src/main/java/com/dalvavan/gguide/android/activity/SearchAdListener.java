/*
 * Reports the two search-screen ad loads back to SearchActivity. Index 0 marks the first ad as
 * finished, whether it loaded or failed, and any other index marks the second ad as loaded. Each
 * of these updates then calls SearchActivity.onAdStateChanged. A failed load for the second ad
 * changes no state at all.
 */
package com.dalvavan.gguide.android.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * 広告
 */
public final class SearchAdListener extends AdListener {
    /**
     * 0 selects the first ad's handling, and every other value shares the second ad's handling.
     */
    public final int index;
    public final SearchActivity activity;

    public SearchAdListener(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * 広告の読み込み失敗
     * @param error The error for the load operation that failed.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (this.index) {
            case 0:
                super.onAdFailedToLoad(error);
                SearchActivity searchActivity = this.activity;
                // firstAdFinished becomes true on failure as well; only firstAdLoaded being false
                // tells a failure apart from a success.
                searchActivity.firstAdLoaded = false;
                searchActivity.firstAdFinished = true;
                SearchActivity.onAdStateChanged(searchActivity);
                break;
            default:
                super.onAdFailedToLoad(error);
                break;
        }
    }

        @Override
    public void onAdLoaded() {
        SearchActivity searchActivity;
        switch (this.index) {
            case 0:
                super.onAdLoaded();
                searchActivity = this.activity;
                searchActivity.firstAdLoaded = true;
                 searchActivity.firstAdFinished = true;
                SearchActivity.onAdStateChanged(searchActivity);
                break;
            default:
                super.onAdLoaded();
                 searchActivity = this.activity;
                 searchActivity.secondAdLoaded = true;
                 SearchActivity.onAdStateChanged(searchActivity);
                ResponseInfo responseInfo = searchActivity.adView.getResponseInfo();
                boolean isAdmobBanner;
                // The fixed banner size is applied only when the mediation adapter class name
                // contains one of the two listed substrings. An adapter name containing neither
                // leaves the container's size unchanged.
                if (!responseInfo.getMediationAdapterClassName().contains("DfpBannerAdapter")
                        && !responseInfo.getMediationAdapterClassName().contains("PangleMediationAdapter")) {
                    isAdmobBanner = false;
                } else {
                    isAdmobBanner = true;
                }
                if (isAdmobBanner) {
                    searchActivity.applyAdSize(searchActivity.binding.adContainer, AdSize.BANNER);
                }
                break;
        }
    }
}
