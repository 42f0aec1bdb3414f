package fullscreen;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import jp.co.miletro.ggm.android.ad.AppOpenAdManager;

import launch.LaunchAdHandler;

/**
 * Follows an app open ad on screen. Mode 4 is the only mode. When the ad closes or cannot be
 * shown, the manager drops it and the launch screen is told to go on.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final int mode;

    public FullScreenCallback(AppOpenAdManager manager, int mode) {
        this.manager = manager;
        this.mode = mode;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        release();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        release();
    }

    /**
     * An app open ad is shown once, so it is dropped and a later loadAd fetches a new one.
     */
    private void release() {
        manager.appOpenAd = null;
        manager.showing = false;
        ((LaunchAdHandler) manager.callback).finishLoading();
    }
}
