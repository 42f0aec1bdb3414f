/*
 * Holds the interstitial handler, the shared ad listener and the caller's load callback for one
 * ScarInterstitialAd.
 */
package app.ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.config.AdLoadCallback;

public final class InterstitialCallbacks {
  /**
   * Created with kind 0, so the listener takes its default branches.
   */
  public final MultiAdListener adListener = new MultiAdListener(this, 0);
  public final ScarInterstitialAdHandler handler;
  /**
   * Null until ScarInterstitialAd.loadAd stores the callback for a load.
   */
  public AdLoadCallback listener;

  public InterstitialCallbacks(ScarInterstitialAdHandler handler) {
    this.handler = handler;
  }

  public MultiAdListener getAdListener() {
    return adListener;
  }

  public void setListener(AdLoadCallback listener) {
    this.listener = listener;
  }
}
