/*
 * Holds the shared state of one app open ad, which AdLoadAgent and AppOpenLoadCallback read and
 * set: the loaded ad, the latest caller and activity, and the loading and showing flags.
 */
package jp.co.miletro.ggm.android.ad;

import android.app.Activity;
import android.content.Context;

import callbacks.AdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdManager {

    public AppOpenAd appOpenAd = null;
    public final Context context;
    public AdCallback callback;
    public Activity activity;
    public boolean loading = false;
    public boolean showing = false;
    public long loadTime = 0;

    /**
     * Constructor.
     */
    public AppOpenAdManager(Context context) {
        this.context = context;
    }

    /**
     * Returns true if the app open ad is loaded and within 4 hours validity period.
     */
    public final boolean isAdAvailable() {
        // The difference between b_2.b() and loadTime must stay below 14,400,000 (1000*60*60*4); a
        // null ad is never available.
        return appOpenAd != null && (com.mbridge.msdk.foundation.b.a.b_2.b() - loadTime) < (1000 * 60 * 60 * 4);
    }

}
