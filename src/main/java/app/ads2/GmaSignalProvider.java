/*
 * Generates a Google Mobile Ads query-info signal for either an interstitial or a rewarded format.
 * requestBiddingSignal picks the signal key from a flag. It then passes that same flag to
 * requestSignal, which builds a fresh ad request and hands QueryInfo.generate a QueryInfoCallback
 * carrying the key, the latch and the holder. The result therefore arrives asynchronously through
 * that callback.
 */
package app.ads2;

import ad.AppUtils;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.common.reflect.z_2;

import ad.unit.TaggedHolder;
import ads.request.AdRequestFactory;
import app.scar.QueryInfoCallback;
import sync.CountdownLatch;

public final class GmaSignalProvider extends AppUtils {
    public final AdRequestFactory requestBuilder;

    public GmaSignalProvider(AdRequestFactory requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final void requestSignal(Context context, String signalKey, boolean z, CountdownLatch latch, TaggedHolder holder) {
        AdRequest adRequest = this.requestBuilder.createBuilder().build();
        // true selects interstitial and false selects rewarded; the key chosen in
        // requestBiddingSignal follows the same flag, so the key and the format always match.
        AdFormat format = z ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        QueryInfoGenerationCallback callback = new QueryInfoCallback(signalKey, new z_2(latch, holder), 3);
        QueryInfo.generate(context, format, adRequest, callback);
    }

    @Override
    public final void requestBiddingSignal(Context context, boolean z, CountdownLatch latch, TaggedHolder holder) {
        requestSignal(context, z ? "gmaScarBiddingInterstitialSignal" : "gmaScarBiddingRewardedSignal", z, latch, holder);
    }
}
