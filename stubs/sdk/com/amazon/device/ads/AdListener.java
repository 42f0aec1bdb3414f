// Stand-in for Amazon Mobile Ads (not served here): banner event callbacks (the app's AmazonBannerListener).
package com.amazon.device.ads;

/**
 * Banner events. {@link #c(AdError)} is the failed load, the only event the stand-in sends;
 * {@link #a()} and {@link #b()} are the banner's other events, which it never sends.
 */
public interface AdListener {

    void a();

    void b();

    /** The load failed. */
    void c(AdError adError);

    void onAdLoaded();
}
