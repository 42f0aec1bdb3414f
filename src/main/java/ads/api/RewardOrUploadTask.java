/*
 * Runnable with two jobs chosen by the constructor used: kind 0 sends a reward to a
 * RewardedAdListener, and kind 1 forwards an upload to Uploader.a. The shared Object fields hold
 * different types for each kind, so run casts them back according to kind.
 */
package ads.api;

import ads.Ad;
import callbacks.AdListener;
import callbacks.RewardedAdListener;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import galvatro.AdProgressEvent;

public final class RewardOrUploadTask implements Runnable {
    public final int kind;
    public final Object extra;
    public final Object payload;
    public final int mode;
    public final Object amount;

    public RewardOrUploadTask(Uploader uploader, TransportContext transportContext, int mode, Runnable runnable) {
        this.kind = 1;
        this.amount = uploader;
        this.payload = transportContext;
        this.mode = mode;
        this.extra = runnable;
    }

    /**
     * Here amount holds the listener, payload holds the ad, and mode holds the reward value later
     * wrapped in AdProgressEvent.
     */
    public RewardOrUploadTask(AdListener adListener, Ad ad, String location, int mode) {
        this.kind = 0;
        this.amount = adListener;
        this.payload = ad;
        this.extra = location;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int i = this.mode;
        switch (this.kind) {
            case 0:
                AdListener adListener = (AdListener) this.amount;
                Ad ad = (Ad) this.payload;
                kotlin.Unit listenerResult = null;
                if (adListener != null) {
                    kotlin.Unit done = kotlin.Unit.INSTANCE;
                    // A listener that is not a RewardedAdListener gets no call but still counts as
                    // present, so only the invalid-type message is logged, not the
                    // missing-callback one.
                    if ((adListener instanceof RewardedAdListener)) {
                        kotlin.Unit rewardResult = null;
                        if (ad != null) {
                            ((RewardedAdListener) adListener).onRewardEarned(new AdProgressEvent(ad, i));
                            rewardResult = done;
                        }
                        if (rewardResult == null) {
                            Log2.d("AdApi", "Ad is missing on didEarnReward");
                        }
                    } else {
                        Log2.d("AdApi", "Invalid ad type to send a reward");
                    }
                    listenerResult = done;
                }
                if (listenerResult == null) {
                    Log2.d("AdApi", "Missing callback on sendRewardCallbackOnMainThread");
                }
                break;
            default:
                // These casts rely on the first constructor having stored an Uploader, a
                // TransportContext and a Runnable in these fields.
                Uploader.a((Uploader) this.amount, (TransportContext) this.payload, this.mode, (Runnable) this.extra);
                break;
        }
    }
}
