// Stand-in for Google Mobile Ads mediation (not served here): the request a custom event receives.
package com.google.android.gms.ads.mediation;

/** The request handed to a custom event; the app's adapters read nothing from it. */
public interface MediationAdRequest {
}
