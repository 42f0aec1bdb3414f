/*
 * Base for SCAR loaders that build an AdRequest from the QueryInfo and the config item's link,
 * then hand it to the subclass's loadAd. Without a QueryInfo no request is built; an error made
 * from the config item goes to errorHandler instead.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import app.config.ActivityCallback;
import app.config.AdLoadCallback;
import app.config.ConfigItem;

public abstract class BaseScarAdLoader implements ActivityCallback {
  public final Context context;
  public final ConfigItem listener;
  public final QueryInfo queryInfo;
  public final com.unity3d.scar.adapter.common.b_2 errorHandler;

  public BaseScarAdLoader(
      Context context,
      ConfigItem listener,
      QueryInfo queryInfo,
      com.unity3d.scar.adapter.common.b_2 errorHandler) {
    this.context = context;
    this.listener = listener;
    this.queryInfo = queryInfo;
    this.errorHandler = errorHandler;
  }

  /**
   * The parameter is the load callback passed on to loadAd, while this.listener is the config item
   * whose link goes into the AdInfo.
   */
  public void requestAd(AdLoadCallback listener) {
    if (queryInfo != null) {
      loadAd(new AdRequest.Builder().setAdInfo(new AdInfo(queryInfo, this.listener.getLink())).build(), listener);
      return;
    }
    // With no query info, loadAd is never called, so the callback passed in gets no load event
    // from this path.
    com.unity3d.scar.adapter.common.b_2 scarAdapterErrorHandler = errorHandler;
    com.unity3d.scar.adapter.common.a error = com.unity3d.scar.adapter.common.a.b(this.listener);
    scarAdapterErrorHandler.handleError(error);
  }

  public abstract void loadAd(AdRequest adRequest, AdLoadCallback listener);
}
