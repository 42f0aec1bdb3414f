/*
 * Loads and shows an InterstitialAd for a SCAR request. The constructor creates the ad and sets
 * its unit id from the config item. loadAd attaches the shared listener, stores the caller's load
 * callback and starts the load. onActivity shows the ad if it is loaded, and otherwise reports an
 * error built from the config item.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.config.AdLoadCallback;
import app.config.ConfigItem;

public final class ScarInterstitialAd extends BaseScarAdLoader {

  public final InterstitialAd interstitialAd;
  public final InterstitialCallbacks listenerHolder;

  public ScarInterstitialAd(
      Context context,
      QueryInfo queryInfo,
      ConfigItem listener,
      com.unity3d.scar.adapter.common.b_2 errorHandler,
      ScarInterstitialAdHandler ScarInterstitialAdHandler) {
    super(context, listener, queryInfo, errorHandler);
    interstitialAd = new InterstitialAd(context);
    // The ad unit id comes from getImageUrl, while BaseScarAdLoader puts getLink into the AdInfo.
    interstitialAd.setAdUnitId(listener.getImageUrl());
    listenerHolder = new InterstitialCallbacks(ScarInterstitialAdHandler);
  }

  @Override
  public void loadAd(AdRequest adRequest, AdLoadCallback adLoadListener) {
    // The listener and callback are set before loadAd so events from this load find them in place.
    interstitialAd.setAdListener(listenerHolder.getAdListener());
    listenerHolder.setListener(adLoadListener);
    interstitialAd.loadAd(adRequest);
  }

  @Override
  public void onActivity(Activity activity) {
    // A call before loading finishes does not show anything and reports an error through
    // errorHandler.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      com.unity3d.scar.adapter.common.a error = com.unity3d.scar.adapter.common.a.a(listener);
      errorHandler.handleError(error);
    }
  }
}
