// Stand-in for Google Mobile Ads (not served here): facts about the response that filled an ad.
package com.google.android.gms.ads;

/**
 * Describes the response behind a loaded ad. The stand-in never fills, so no view hands one out;
 * the type exists for the app's onAdLoaded handlers.
 */
public abstract class ResponseInfo {

    public abstract String getMediationAdapterClassName();
}
