/*
 * Completes an app open ad load started by AdLoadAgent. On failure, or when the ad is already
 * showing or not available, it clears the loading flag and tells the caller's LaunchAdHandler to
 * finish loading. Otherwise it stores the ad, marks it showing and shows it on the manager's
 * activity.
 */
package jp.co.miletro.ggm.android.ad;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import fullscreen.FullScreenCallback;

import launch.LaunchAdHandler;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenAdManager manager = this.manager;
        // The cast below requires manager.callback to be a LaunchAdHandler; any other AdCallback
        // throws ClassCastException here and in the early returns of onAdLoaded.
        manager.loading = false;
        ((LaunchAdHandler) manager.callback).finishLoading();
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = appOpenAd;
        manager.loading = false;
        manager.loadTime = com.mbridge.msdk.foundation.b.a.b_2.b();

        if (manager.showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            ((LaunchAdHandler) manager.callback).finishLoading();
            return;
        }
        if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            ((LaunchAdHandler) manager.callback).finishLoading();
            return;
        }

        // The full-screen callback gets the manager before show is called, and showing is set
        // first so a later load result returns early at the check above.
        manager.appOpenAd.setFullScreenContentCallback(new FullScreenCallback(manager, 4));
        manager.showing = true;
        manager.appOpenAd.show(manager.activity);
    }

}
