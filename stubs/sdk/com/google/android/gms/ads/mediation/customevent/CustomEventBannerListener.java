// Stand-in for Google Mobile Ads mediation (not served here): where a custom-event banner reports its result.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

/** Receives the result of {@link CustomEventBanner#requestBannerAd}. */
public interface CustomEventBannerListener {

    void onAdLoaded(View view);

    /** @param errorCode one of the AdRequest.ERROR_CODE_* values */
    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError adError);
}
