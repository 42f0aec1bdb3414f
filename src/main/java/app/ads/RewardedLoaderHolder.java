/*
 * Pairs a kind-0 rewarded load callback, which takes only base branches, with an empty rewarded
 * callback.
 */
package app.ads;

public final class RewardedLoaderHolder {
   public final RewardedAdLoader loader = new RewardedAdLoader(this, 0);
   public final RewardedCallbacks callback = new RewardedCallbacks();
}
