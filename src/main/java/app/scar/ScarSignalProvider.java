/*
 * Supplies SCAR signals by asking Google Mobile Ads to generate query info for an ad slot and
 * routing the result back through QueryInfoCallback. A request that lacks a placement id is turned
 * into an error report instead.
 */
package app.scar;

import android.content.Context;

import ad.AppUtils;
import ad.unit.TaggedHolder;
import signal.Monitor;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.common.reflect.z_2;

import sync.CountdownLatch;

public final class ScarSignalProvider extends AppUtils {

    public final Monitor provider;

    public ScarSignalProvider(Monitor monitor) {
        this.provider = monitor;
    }

    @Override
    public final void fetchSignal(Context context, String adSlotId, boolean z, CountdownLatch latch, TaggedHolder tagType) {
        // z picks the interstitial format when true and rewarded when false, and the ad request is
        // built with no extra targeting.
        QueryInfo.generate(context, z ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, new AdRequest.Builder().build(), new QueryInfoCallback(adSlotId, new z_2(latch, this.provider, tagType, 22), 0));
    }

    @Override
    public final void rejectRequest(Context context, boolean z, CountdownLatch latch, TaggedHolder tagType) {
        report("GMA v1920 - SCAR signal retrieval required a placementId", latch, tagType);
    }
}
