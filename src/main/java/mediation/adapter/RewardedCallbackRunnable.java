/*
 * Delivers one rewarded-video failure to the manager's listener when run, then logs the callback
 * name, instance id and error message through CallbackLogger with 1 and the CALLBACK tag; mode 0
 * reports a load failure and any other value a show failure.
 */
package mediation.adapter;

import com.ironsource.mediationsdk.logger.IronSourceLogger$IronSourceTag;
import logging.AdError2;
import logging.CallbackLogger;

public final class RewardedCallbackRunnable implements Runnable {
    // 0: load failure, otherwise show failure
    public final int mode;
    public final String instanceId;
    public final RewardedVideoManager manager;
    public final AdError2 error;

    public RewardedCallbackRunnable(RewardedVideoManager rewardedVideoManager, String str, AdError2 adError2, int i) {
        this.mode = i;
        this.manager = rewardedVideoManager;
        this.instanceId = str;
        this.error = adError2;
    }

    @Override
    public final void run() {
        String str;
        int i = this.mode;
        AdError2 adError2 = this.error;
        String str2 = this.instanceId;
        RewardedVideoManager rewardedVideoManager = this.manager;
        switch (i) {
            case 0:
                rewardedVideoManager.listener.onRewardedVideoAdLoadFailed(str2, adError2);
                // No separator precedes error=; for example, id abc and message timeout give
                // onRewardedVideoAdLoadFailed() instanceId=abcerror=timeout.
                str = "onRewardedVideoAdLoadFailed() instanceId=" + str2 + "error=" + adError2.message;
                break;
            default:
                rewardedVideoManager.listener.onRewardedVideoAdShowFailed(str2, adError2);
                str = "onRewardedVideoAdShowFailed() instanceId=" + str2 + "error=" + adError2.message;
                break;
        }
        // Logging comes after the listener call, so an exception from the listener skips it.
        CallbackLogger.getInstance().log(str, 1, IronSourceLogger$IronSourceTag.CALLBACK);
    }
}
