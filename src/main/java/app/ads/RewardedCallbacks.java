/*
 * Empty RewardedAdCallback subclass, so every callback keeps the base class behaviour.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedCallbacks extends RewardedAdCallback {

}
