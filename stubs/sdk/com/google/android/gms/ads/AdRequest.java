// Stand-in for Google Mobile Ads (not served here): an ad request that carries nothing to a network.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in loads nothing, so a request only travels from the builder to
 * {@link BaseAdView#loadAd(AdRequest)} or {@code AppOpenAd.load}.
 */
public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
