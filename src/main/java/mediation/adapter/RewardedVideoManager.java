/*
 * Process-wide singleton that reports rewarded-video load and show failures to one
 * IronSourceRewardedAdListener, posting each report to a Handler on the main looper as a
 * RewardedCallbackRunnable; with no listener set, reports are dropped.
 */
package mediation.adapter;

import android.os.Handler;
import android.os.Looper;

import com.google.ads.mediation.ironsource.IronSourceRewardedAdListener;
import logging.AdError2;

public final class RewardedVideoManager {
    public static final RewardedVideoManager instance = new RewardedVideoManager();
    public IronSourceRewardedAdListener listener = null;

    public final void notifyLoadFailed(String str, AdError2 adError2) {
        if (this.listener != null) {
            // The null check happens at post time, while run() reads the listener field again
            // later on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            RewardedCallbackRunnable rewardedCallbackRunnable = new RewardedCallbackRunnable(this, str, adError2, 0);
            handler.post(rewardedCallbackRunnable);
        }
    }

    public final void notifyShowFailed(String str, AdError2 adError2) {
        if (this.listener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            RewardedCallbackRunnable rewardedCallbackRunnable = new RewardedCallbackRunnable(this, str, adError2, 1);
            handler.post(rewardedCallbackRunnable);
        }
    }
}
