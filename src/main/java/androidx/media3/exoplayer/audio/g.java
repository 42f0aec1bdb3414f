/*
 * Stores an untyped target, a boolean and a variant. run() casts the target to the type that
 * variant expects and passes the boolean along. For the three ad variants, run() reports a failure
 * instead. The boolean picks between a load-failure callback and a show-failure callback, and both
 * carry the SESSION_NOT_STARTED code.
 */
package androidx.media3.exoplayer.audio;

import android.content.Context;

import ads.Ad;
import ads.BannerAd;
import ads.InterstitialAd;
import ads.RewardedAd;

import callbacks.AdCallback;

import com.chartboost.sdk.events.CacheError$Code;
import com.chartboost.sdk.events.ShowError$Code;
import com.inmobi.media.M9;
import com.inmobi.media.g8_2;

import events.AdCacheEvent;
import events.AdCacheFailure;
import events.AdShowEvent;
import events.AdShowFailure;

import app.player.MediaPlayerController;

// Passes a boolean to one of several targets, chosen by c.
public final class g implements Runnable {
  /**
   * 0 to 7 select a named case. Any other value treats the target as g8_2.
   */
  public final int c;
  public final Object e;
  public final boolean d;

  /**
   * One of two constructors that fill the same three fields. This one takes the variant first.
   */
  public g(int variant, Object target, boolean value) {
    c = variant;
    e = target;
    d = value;
  }

  @Override
  public final void run() {
    int variant = c;
    boolean value = d;
    Object target = this.e;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) target, value);
        return;
      case 1:
        com.applovin.exoplayer2.b.g.a.a((com.applovin.exoplayer2.b.g.a) target, value);
        return;
      case 2:
        {
          InterstitialAd ad = (InterstitialAd) target;
          int counter = InterstitialAd.counter;
          AdCallback callback = ad.callback;
          // true reports a failed load, false a failed show.
          if (value) {
            callback.onAdLoaded(new AdCacheEvent(ad), new AdCacheFailure(CacheError$Code.SESSION_NOT_STARTED));
          } else {
            callback.onAdShown(new AdShowEvent(ad), new AdShowFailure(ShowError$Code.SESSION_NOT_STARTED));
          }
          return;
        }
      case 3:
        {
          // Same pattern as case 2, but for a rewarded ad. Each branch builds a new event object
          // around this ad and a new failure object for its callback.
          RewardedAd ad = (RewardedAd) target;
          AdCallback callback = ad.callback;
          if (value) {
            callback.onAdLoaded(new AdCacheEvent(ad), new AdCacheFailure(CacheError$Code.SESSION_NOT_STARTED));
          } else {
            callback.onAdShown(new AdShowEvent(ad), new AdShowFailure(ShowError$Code.SESSION_NOT_STARTED));
          }
          return;
        }
      case 4:
        {
          // Same pattern again, for a banner ad.
          BannerAd ad = (BannerAd) target;
          AdCallback callback = ad.callback;
          if (value) {
            callback.onAdLoaded(new AdCacheEvent(ad), new AdCacheFailure(CacheError$Code.SESSION_NOT_STARTED));
          } else {
            callback.onAdShown(new AdShowEvent(ad), new AdShowFailure(ShowError$Code.SESSION_NOT_STARTED));
          }
          return;
        }
      case 5:
        ((MediaPlayerController) target).playerState.update(value);
        return;
      case 6:
        com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a(
            (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, value);
        return;
      // Here the target must be a Context, not an ad or a dispatcher.
      case 7:
        M9.a((Context) target, value);
        return;
      default:
        g8_2.x((g8_2) target, value);
        return;
    }
  }

  /**
   * Takes the boolean and an Ad first. The ad is stored as the target, so cases 2 to 4 succeed
   * only if it is the matching InterstitialAd, RewardedAd or BannerAd.
   */
  public g(boolean value, Ad ad, int variant) {
    c = variant;
    d = value;
    e = ad;
  }
}
