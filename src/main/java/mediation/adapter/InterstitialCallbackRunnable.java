/*
 * Delivers one interstitial failure to a listener when run, logging the callback name and error
 * message through ConnectivityReporter.logCallback before calling the listener; mode 0 reports a
 * load failure and any other value a show failure.
 */
package mediation.adapter;

import logging.AdError2;
import reporting.ConnectivityReporter;

public final class InterstitialCallbackRunnable implements Runnable {
    // 0: load failure, otherwise show failure
    public final int mode;
    public final String instanceId;
    public final InterstitialListener listener;
    public final AdError2 error;

    public InterstitialCallbackRunnable(String str, AdError2 adError2, InterstitialListener interstitialListener, int i) {
        this.mode = i;
        this.instanceId = str;
        this.error = adError2;
        this.listener = interstitialListener;
    }

    /**
     * run() expects a non-null listener and error; InterstitialListenerProxy hands it on only when
     * its listener is non-null.
     */
    @Override
    public final void run() {
        int i = this.mode;
        InterstitialListener interstitialListener = this.listener;
        String str = this.instanceId;
        AdError2 adError2 = this.error;
        switch (i) {
            case 0:
                ConnectivityReporter.logCallback(str, "onInterstitialAdLoadFailed() error = " + adError2.message);
                interstitialListener.onInterstitialAdLoadFailed(str, adError2);
                return;
            default:
                ConnectivityReporter.logCallback(str, "onInterstitialAdShowFailed()  error = " + adError2.message);
                interstitialListener.onInterstitialAdShowFailed(str, adError2);
                return;
        }
    }
}
