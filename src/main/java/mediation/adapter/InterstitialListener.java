/*
 * Receives interstitial load and show failures as a string id plus an AdError2.
 */
package mediation.adapter;

import logging.AdError2;

public interface InterstitialListener {
    void onInterstitialAdLoadFailed(String str, AdError2 adError2);

    void onInterstitialAdShowFailed(String str, AdError2 adError2);
}
