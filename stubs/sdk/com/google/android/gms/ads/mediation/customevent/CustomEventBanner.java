// Stand-in for Google Mobile Ads mediation (not served here): a custom-event banner the app implements.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * A banner served by the app's own adapter (DfpBannerAdapter, AmazonBannerAdapter). The stand-in
 * SDK runs no mediation, so nothing calls these here except the app or its tests.
 */
public interface CustomEventBanner {

    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
                         AdSize adSize, MediationAdRequest mediationAdRequest, Bundle customEventExtras);

    void onDestroy();

    void onPause();

    void onResume();
}
