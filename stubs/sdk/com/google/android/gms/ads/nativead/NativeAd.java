// Stand-in for Google Mobile Ads (not served here): a native ad's assets (none are ever loaded here).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/** The assets of a native ad. The stand-in loads no native ads, so no instance comes from it. */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    /** Told of each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
