/*
 * Starts banner ad loading once a layout pass has happened. Each instance guards on one of two
 * activity flags, adManagerReady for index 0 and adMobReady otherwise. The flag is set before
 * loadBannerAds is called, so repeated layout callbacks load ads at most once per flag.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.ViewTreeObserver;

public final class EpgGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int flagIndex;
    public final EpgActivity activity;

    public EpgGlobalLayoutListener(EpgActivity epgActivity, int selectedIndex) {
        flagIndex = selectedIndex;
        activity = epgActivity;
    }

    @Override
    public final void onGlobalLayout() {
        EpgActivity epgActivity;
        switch (flagIndex) {
            case 0:
                epgActivity = activity;
                if (!epgActivity.adManagerReady) {
                    epgActivity.adManagerReady = true;
                    epgActivity.loadBannerAds();
                }

                break;
            default:
                epgActivity = activity;
                // Both flags lead to the same loadBannerAds call, so it can run twice in all, once
                // for each flag.
                if (!epgActivity.adMobReady) {
                    epgActivity.adMobReady = true;
                    epgActivity.loadBannerAds();
                }

                break;
        }
    }

}
