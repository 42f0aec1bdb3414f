/*
 * Runnable that delivers one ad event to a listener: kind 0 calls onAdRequestedToShow with an
 * AdPresentEvent, and any other kind calls onImpressionRecorded with an AdCompletedEvent. When the
 * ad is null, no callback runs and an ad-missing message is logged. When only the listener is
 * null, a callback-missing message naming the ad is logged instead.
 */
package ads.api;

import ads.Ad;
import callbacks.AdListener;
import galvatro.AdCompletedEvent;
import galvatro.AdPresentEvent;
import app.decode.util.AbstractDecoder;

public final class AdCallbackTask implements Runnable {
    public final int kind;
    public final Ad ad;
    public final AdApiCallbackSender owner;
    public final AdListener listener;

    /**
     * The kind chosen here picks the branch in run, and any value other than 0, such as 1 or -1,
     * takes the impression branch.
     */
    public AdCallbackTask(Ad ad, AdListener adListener, String location, AdApiCallbackSender owner, int kind) {
        this.kind = kind;
        this.ad = ad;
        this.listener = adListener;
        this.owner = owner;
    }

    @Override
    public final void run() {
        kotlin.Unit adResult;
        kotlin.Unit missingAdResult = null;
        switch (kind) {
            // kind 0 reports a show request, any other kind a recorded impression
            case 0:
                AbstractDecoder.checkParameterNotNull(this.owner, "this$0");
                Ad ad = this.ad;
                AdListener adListener = this.listener;
                kotlin.Unit done = kotlin.Unit.INSTANCE;
                // The listener is checked only once the ad is known, so a null ad with a null
                // listener logs just the ad-missing message.
                if (ad != null) {
                    kotlin.Unit callbackResult = done;
                    if (adListener != null) {
                        adListener.onAdRequestedToShow(new AdPresentEvent(ad));
                    } else {
                        callbackResult = null;
                    }
                    // callbackResult stays Unit when the listener was called and becomes null only
                    // when it was absent, which is what triggers this log.
                    if (callbackResult == null) {
                        Log2.d("AdApi", "Callback missing for " + AdApiCallbackSender.describeAd(ad) + " on onAdRequestedToShow");
                    }
                    adResult = done;
                } else {
                    adResult = null;
                }
                if (adResult == null) {
                    Log2.d("AdApi", "Ad is missing on onAdRequestedToShow");
                }
                break;
            default:
                AbstractDecoder.checkParameterNotNull(this.owner, "this$0");
                Ad impressionAd = this.ad;
                AdListener impressionListener = this.listener;
                kotlin.Unit impressionDone = kotlin.Unit.INSTANCE;
                if (impressionAd != null) {
                    kotlin.Unit impressionCallbackResult = impressionDone;
                    if (impressionListener != null) {
                        impressionListener.onImpressionRecorded(new AdCompletedEvent(impressionAd));
                    } else {
                        impressionCallbackResult = null;
                    }
                    if (impressionCallbackResult == null) {
                        Log2.d("AdApi", "Callback missing for " + AdApiCallbackSender.describeAd(impressionAd) + " on onImpressionRecorded");
                    }
                    // missingAdResult starts null and is set only here, so a null impressionAd
                    // falls through to the ad-missing log below.
                    missingAdResult = impressionDone;
                }
                if (missingAdResult == null) {
                    Log2.d("AdApi", "Ad is missing on onImpressionRecorded");
                }
                break;
        }
    }
}
