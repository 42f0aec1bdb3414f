/*
 * Adapts AdListener events for several owner objects by switching on kind in each callback. Only
 * load results are routed. For kind 2, load failure and success go to the DfpBannerAdapter's
 * custom event banner listener, and success also passes its ad manager view. Other kinds keep the
 * base AdListener behaviour, and on load the default branch also reads the EventAdView ad view's
 * response info.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import jp.co.miletro.ggm.android.ad.DfpBannerAdapter;
import jp.co.miletro.ggm.android.widget.event.EventAdView;

/**
 * One AdListener shared by several owners. kind decides how target is cast: 2 DfpBannerAdapter,
 * any other EventAdView. A target that does not match its kind throws ClassCastException.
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
    // Click, close and open ignore kind and only run the base AdListener code.
    switch (kind) {
      default:
        super.onAdClicked();
        break;
    }
  }

  @Override
  public void onAdClosed() {
    switch (kind) {
      default:
        super.onAdClosed();
        break;
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (kind) {
      case 2:
        DfpBannerAdapter dfpBannerAdapter = (DfpBannerAdapter) target;
        // If the adapter has no custom event listener, the failure is dropped.
        if (dfpBannerAdapter.mCustomEventBannerListener != null) {
          dfpBannerAdapter.mCustomEventBannerListener.onAdFailedToLoad(loadAdError);
          break;
        }
        break;
      // Kind 3 behaves exactly like the default branch.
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
      case 2:
        DfpBannerAdapter dfpBannerAdapter = (DfpBannerAdapter) target;
        // Kind 2 never calls the base onAdLoaded; without a custom event listener the load event
        // is dropped.
        if (dfpBannerAdapter.mCustomEventBannerListener != null) {
          dfpBannerAdapter.mCustomEventBannerListener.onAdLoaded(dfpBannerAdapter.adManagerAdView);
          break;
        }
        break;
      default:
        super.onAdLoaded();
        ((EventAdView) target).adView.getResponseInfo();
        break;
    }
  }

  @Override
  public void onAdOpened() {
    switch (kind) {
      default:
        super.onAdOpened();
        break;
    }
  }
}
