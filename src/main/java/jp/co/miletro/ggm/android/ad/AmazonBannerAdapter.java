/*
 * Bridges a Google Mobile Ads custom-event banner request to an Amazon AdLayout. requestBannerAd
 * accepts only the 320x50 size, keeps the mediation listener and passes the targeting parameter
 * string to AdRegistration.c. It then creates the layout with an AmazonBannerListener attached and
 * calls f with a fresh AdTargetingOptions. That listener reads this adapter's package-visible
 * listener and view fields to report load results back to mediation, and onDestroy calls b() on
 * the layout when one exists.
 */
package jp.co.miletro.ggm.android.ad;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

@Keep
public class AmazonBannerAdapter implements CustomEventBanner {

    protected static final String TAG = "AmazonBannerAdapter";
    /**
     * Package-visible so AmazonBannerListener can forward results; null until a 320x50 request
     * arrives.
     */
    CustomEventBannerListener mCustomEventBannerListener;
    AdLayout mAmazonAdView;
    private AdListener mAdListener = new AmazonBannerListener(this);
    public AmazonBannerAdapter() {}

    public void onPause() {}
    public void onResume() {}

    @Override
    public void onDestroy() {
        if (mAmazonAdView != null) {
            mAmazonAdView.b();
        }
    }

    @Override
    public void requestBannerAd(
            Context context,
            CustomEventBannerListener customEventBannerListener,
            String targetingParameters,
            AdSize adSize,
            MediationAdRequest mediationAdRequest,
            Bundle customEventExtras) {

        com.amazon.device.ads.AdSize amazonAdSize;
        // Only a 320 by 50 banner is mapped; any other size returns here, before the listener is
        // stored, so no load or failure callback follows.
        if (adSize.getWidth() == 320 && adSize.getHeight() == 50) {
            amazonAdSize = com.amazon.device.ads.AdSize.h;
        } else {
            return;
        }

        mCustomEventBannerListener = customEventBannerListener;
        AdRegistration.c(targetingParameters);

        mAmazonAdView = new AdLayout(context, amazonAdSize);
        mAmazonAdView.r = true;
        mAmazonAdView.setListener(mAdListener);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        mAmazonAdView.setLayoutParams(frameLayoutParams);

        AdTargetingOptions adTargetingOptions = new AdTargetingOptions();
        mAmazonAdView.f(adTargetingOptions);
    }
}
