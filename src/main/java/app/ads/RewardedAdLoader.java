/*
 * Receives rewarded-ad load results and passes them to the holder chosen by kind: 2 is a
 * RewardedAdHolder, 3 is an InterstitialRewardedAdHolder. On success the holder's handler is told,
 * and the holder's full-screen callback is attached to the ad. The ad is then stored in the
 * holder's scarAd, and last the holder's optional load listener runs. Failures pass the error code
 * and text to the holder's handler. Any other kind only runs the base callback.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.config.AdLoadCallback;
import interstitialrewarded.InterstitialRewardedAdHolder;
import rewarded.RewardedAdHolder;

public final class RewardedAdLoader extends RewardedAdLoadCallback {
  public final Object target;
  public final int kind;

  public RewardedAdLoader(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  /**
   * Reached from onAdLoaded only for kinds 2 and 3, so the default branch serves kind 3. A direct
   * call with another kind still casts target to InterstitialRewardedAdHolder.
   */
  public void handleAdLoaded(RewardedAd rewardedAd) {
    switch (kind) {
      case 2:
        super.onAdLoaded(rewardedAd);
        RewardedAdHolder holder = (RewardedAdHolder) target;
        holder.handler.onAdLoaded();
        // The callback is attached and the ad stored before the listener runs, so a listener that
        // uses the holder's ad sees it set.
        rewardedAd.setFullScreenContentCallback(holder.fullScreenContentCallback);
        holder.scarAd.rewardedAd = rewardedAd;
        AdLoadCallback listener = holder.listener;
        if (listener != null) {
          listener.onAdLoaded();
        }
        break;
      default:
        super.onAdLoaded(rewardedAd);
        InterstitialRewardedAdHolder interstitialRewardedAd = (InterstitialRewardedAdHolder) target;
        interstitialRewardedAd.handler.onAdLoaded();
        rewardedAd.setFullScreenContentCallback(interstitialRewardedAd.fullScreenContentCallback);
        interstitialRewardedAd.scarAd.rewardedAd = rewardedAd;
        AdLoadCallback listener2 = interstitialRewardedAd.listener;
        if (listener2 != null) {
          listener2.onAdLoaded();
        }
        break;
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    switch (kind) {
      case 2:
        super.onAdFailedToLoad(loadAdError);
        RewardedAdHolder holder = (RewardedAdHolder) target;
        // The handler gets the numeric code plus the error's full toString text.
        holder.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        break;
      case 3:
        super.onAdFailedToLoad(loadAdError);
        InterstitialRewardedAdHolder interstitialRewardedAd = (InterstitialRewardedAdHolder) target;
        interstitialRewardedAd.handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        break;
      default:
        super.onAdFailedToLoad(loadAdError);
        break;
    }
  }

  @Override
  public void onAdLoaded(RewardedAd rewardedAd) {
    switch (kind) {
      case 2:
        handleAdLoaded(rewardedAd);
        break;
      case 3:
        handleAdLoaded(rewardedAd);
        break;
      default:
        super.onAdLoaded(rewardedAd);
        break;
    }
  }
}
