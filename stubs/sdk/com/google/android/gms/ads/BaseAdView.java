// Stand-in for Google Mobile Ads (not served here): a banner view that shows nothing and reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view with no content. {@link #loadAd(AdRequest)} answers on the main looper with
 * onAdFailedToLoad(no fill) to the listener set by then; a destroyed view answers nothing.
 */
public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    /** There is no ad network to ask, so the ad unit goes nowhere. */
    public void setAdUnitId(String adUnitId) {
    }

    public AdSize getAdSize() {
        return adSize;
    }

    protected void setAdSizeInternal(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** Never filled, so there is no response to describe. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
