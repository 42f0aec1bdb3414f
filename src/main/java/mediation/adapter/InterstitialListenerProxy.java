/*
 * Implements InterstitialListener by relaying each failure to the listener held in the inherited
 * delegate field. It wraps the call in an InterstitialCallbackRunnable, mode 0 for load and 1 for
 * show, and passes it to thread.a.c with 0L. When no delegate is set, the failure is dropped.
 */
package mediation.adapter;

import com.google.ads.mediation.ironsource.IronSourceInterstitialAdListener;
import logging.AdError2;
import reporting.ConnectivityReporter;

public final class InterstitialListenerProxy extends ConnectivityReporter implements InterstitialListener {
    public InterstitialListenerProxy() {
        super(3);
    }

    @Override
    public final void onInterstitialAdLoadFailed(String str, AdError2 adError2) {
        InterstitialListener interstitialListener = (InterstitialListener) this.delegate;
        InterstitialCallbackRunnable interstitialCallbackRunnable = new InterstitialCallbackRunnable(str, adError2, interstitialListener, 0);
        if (interstitialListener != null) {
            com.ironsource.environment.thread.a.c(0L, interstitialCallbackRunnable);
        }
    }

    @Override
    public final void onInterstitialAdShowFailed(String str, AdError2 adError2) {
        InterstitialListener interstitialListener = (InterstitialListener) this.delegate;
        InterstitialCallbackRunnable interstitialCallbackRunnable = new InterstitialCallbackRunnable(str, adError2, interstitialListener, 1);
        if (interstitialListener == null) {
            return;
        }
        com.ironsource.environment.thread.a.c(0L, interstitialCallbackRunnable);
    }

    /**
     * The stored listener is later cast to InterstitialListener in both relay methods, so the
     * object passed here must implement that interface.
     */
    public InterstitialListenerProxy(IronSourceInterstitialAdListener ironSourceInterstitialAdListener) {
        super(3);
        this.delegate = ironSourceInterstitialAdListener;
    }
}
