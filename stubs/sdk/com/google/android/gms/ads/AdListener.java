// Stand-in for Google Mobile Ads (not served here): banner event callbacks, all no-ops by default.
package com.google.android.gms.ads;

/**
 * Receives a banner's events. With the stand-in only {@link #onAdFailedToLoad(LoadAdError)} is
 * ever called (no fill), on the main looper.
 */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
