/*
 * Layout listener that, by the index it is given, guards one of two activity flags and triggers a
 * banner ad load when that flag is still unset.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.view.ViewTreeObserver;

public final class GlobalLayoutFlagListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int flagIndex;
    public final TodayListActivity activity;

    public GlobalLayoutFlagListener(TodayListActivity activity, int flagIndex) {
        this.flagIndex = flagIndex;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Each flag triggers the banner load only on its first layout pass
        switch (this.flagIndex) {
            case 0:
                TodayListActivity a = this.activity;
                if (!a.adMobEnabled) {
                    a.adMobEnabled = true;
                    a.loadBannerAds();
                }
                break;
            // Any index other than 0 lands here, so only 0 selects the first flag.
            default:
                TodayListActivity b = this.activity;
                if (!b.adManagerEnabled) {
                    b.adManagerEnabled = true;
                    // Both branches call the same load; only the flag checked and set differs.
                    b.loadBannerAds();
                }
                break;
        }
    }
}
