// Stand-in for Google Mobile Ads (not served here): told when the ads SDK start-up has completed.
package com.google.android.gms.ads.initialization;

/** Called once MobileAds.initialize has completed. */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
