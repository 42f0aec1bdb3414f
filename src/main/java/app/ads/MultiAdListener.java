package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import jp.co.miletro.ggm.android.ad.DfpBannerAdapter;
import jp.co.miletro.ggm.android.widget.event.EventAdView;

import app.config.AdLoadCallback;
import scaradapter.AdListenerHolder;

/**
 * One AdListener shared by several owners. kind decides how target is cast: 0
 * InterstitialCallbacks, 1 AdListenerHolder, 2 DfpBannerAdapter. A target that does not match its
 * kind throws ClassCastException.
 */
public final class MultiAdListener extends AdListener {
  public final Object target;
  public final int kind;

  public MultiAdListener(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAdClicked() {
    switch (kind) {
      case 0:
        ((InterstitialCallbacks) target).handler.onAdClicked();
        break;
      case 1:
        ((AdListenerHolder) target).handler.onAdClicked();
        break;
      default:
        super.onAdClicked();
        break;
    }
  }

  @Override
  public void onAdClosed() {
    switch (kind) {
      case 0:
        ((InterstitialCallbacks) target).handler.onAdClosed();
        break;
      case 1:
        ((AdListenerHolder) target).handler.onAdClosed();
        break;
      default:
        super.onAdClosed();
        break;
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (kind) {
      // Kind 0 has no case here, so interstitial load failures only reach the base AdListener.
      case 1:
        ((AdListenerHolder) target).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        break;
      case 2:
        DfpBannerAdapter dfpBannerAdapter = (DfpBannerAdapter) target;
        // The banner listener may be null, and the event is then dropped.
        if (dfpBannerAdapter.mCustomEventBannerListener != null) {
          dfpBannerAdapter.mCustomEventBannerListener.onAdFailedToLoad(loadAdError);
          break;
        }
        break;
      // Kind 3 behaves the same as the default.
      case 3:
        super.onAdFailedToLoad(loadAdError);
        break;
      default:
        super.onAdFailedToLoad(loadAdError);
        break;
    }
  }

  @Override
  public void onAdLoaded() {
    switch (kind) {
      case 0:
        InterstitialCallbacks interstitialCallbacks = (InterstitialCallbacks) target;
        interstitialCallbacks.handler.onAdLoaded();
        AdLoadCallback adLoadCallback = interstitialCallbacks.listener;
        // The handler is always told first. The load callback is optional and is skipped when
        // null.
        if (adLoadCallback != null) {
          adLoadCallback.onAdLoaded();
          break;
        }
        break;
      case 1:
        AdListenerHolder multiListener = (AdListenerHolder) target;
        multiListener.handler.onAdLoaded();
        AdLoadCallback adLoadCallback2 = multiListener.listener;
        if (adLoadCallback2 != null) {
          adLoadCallback2.onAdLoaded();
          break;
        }
        break;
      case 2:
        DfpBannerAdapter dfpBannerAdapter = (DfpBannerAdapter) target;
        if (dfpBannerAdapter.mCustomEventBannerListener != null) {
          dfpBannerAdapter.mCustomEventBannerListener.onAdLoaded(dfpBannerAdapter.adManagerAdView);
          break;
        }
        break;
      // Any kind other than 0, 1 or 2 requires target to be an EventAdView.
      default:
        super.onAdLoaded();
        ((EventAdView) target).adView.getResponseInfo();
        break;
    }
  }

  @Override
  public void onAdOpened() {
    switch (kind) {
      case 0:
        ((InterstitialCallbacks) target).handler.onAdOpened();
        break;
      case 1:
        ((AdListenerHolder) target).handler.onAdOpened();
        break;
      default:
        super.onAdOpened();
        break;
    }
  }
}
