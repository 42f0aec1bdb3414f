/*
 * Singleton that owns one AppOpenAdManager and starts app open ad loads through it. initAppOpenAd
 * must run first; before it the manager is null and isShowingAd or loadAd throw
 * NullPointerException.
 */
package jp.co.miletro.ggm.android.agent;

import callbacks.AdCallback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import jp.co.miletro.ggm.android.ad.AppOpenAdManager;
import jp.co.miletro.ggm.android.ad.AppOpenLoadCallback;

public class AdLoadAgent {

    private static final AdLoadAgent INSTANCE = new AdLoadAgent();
    private AppOpenAdManager appOpenAdManager;

    public static AdLoadAgent getInstance() {
        return INSTANCE;
    }

    public void initAppOpenAd(Context context) {
        appOpenAdManager = new AppOpenAdManager(context);
    }

    public boolean isShowingAd() {
        return appOpenAdManager.showing;
    }

    public void loadAd(@NonNull Activity activity, @NonNull AdCallback callback, @NonNull String adUnitId) {
        // Callback and activity are replaced on every call, even when no new load starts, so
        // AppOpenLoadCallback reports to and shows on the latest caller.
        appOpenAdManager.callback = callback;
        appOpenAdManager.activity = activity;

        // A load in flight or a still-valid ad means no new request; calling initAppOpenAd again
        // replaces the manager with one whose flags are both false.
        if (!appOpenAdManager.loading && !appOpenAdManager.isAdAvailable()) {
            appOpenAdManager.loading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(appOpenAdManager);
            AppOpenAd.load(appOpenAdManager.context, adUnitId, request, loadCallback);
        }
    }

}
