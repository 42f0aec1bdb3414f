/*
 * Ad listener for the today list screen's two banners. Type 0 handles the AdMob view and any other
 * type the Ad Manager view, matching how TodayListActivity constructs them. Each outcome updates
 * the activity's load flags and then calls updateAdVisibility. That method acts only when content
 * is ready, AdMob has loaded and the Ad Manager request has finished.
 */
package com.dalvavan.gguide.android.activity.webview;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public final class TodayAdListener extends AdListener {
    public final int type;
    public final TodayListActivity activity;

    public TodayAdListener(TodayListActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        switch (this.type) {
            case 0:
                super.onAdLoaded();
                activity.adMobLoaded = true;
                TodayListActivity.updateAdVisibility(activity);
                ResponseInfo adMobResponse = activity.adMobView.getResponseInfo();
                // With either of these mediation adapters, the AdMob container is resized to the
                // fixed banner height instead of the adaptive size set when loading.
                if (adMobResponse.getMediationAdapterClassName().contains("DfpBannerAdapter") ||
                        adMobResponse.getMediationAdapterClassName().contains("PangleMediationAdapter")) {
                    activity.setAdContainerHeight(activity.adMobContainer, AdSize.BANNER);
                }
                break;
            default:
                super.onAdLoaded();
                activity.adManagerLoaded = true;
                activity.adLoadFinished = true;
                TodayListActivity.updateAdVisibility(activity);
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.type) {
            case 0:
                // An AdMob failure changes no flag, so adMobLoaded stays false and
                // updateAdVisibility keeps returning early.
                super.onAdFailedToLoad(loadAdError);
                break;
            default:
                super.onAdFailedToLoad(loadAdError);
                // A failure still counts as finished, so AdMob can be chosen. The decision is made
                // here as well.
                activity.adManagerLoaded = false;
                // The Ad Manager request counts as finished on failure as well as on success.
                activity.adLoadFinished = true;
                TodayListActivity.updateAdVisibility(activity);
                break;
        }
    }
}
