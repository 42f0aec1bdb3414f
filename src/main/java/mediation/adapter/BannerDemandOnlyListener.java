/*
 * Callback for a failed banner load, receiving a string id and an AdError2.
 */
package mediation.adapter;

import logging.AdError2;

public interface BannerDemandOnlyListener {
    void onBannerAdLoadFailed(String str, AdError2 adError2);
}
