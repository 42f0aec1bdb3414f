/*
 * Gets Google Mobile Ads query-info signals for a placement. collectSignal builds a default ad
 * request and has QueryInfo generate a signal for an interstitial or rewarded format. The result
 * goes to a callback built from the placement, latch, monitor and holder. Requests without a
 * placement are never served and are reported as signal errors.
 */
package ads.signal;

import ad.AppUtils;
import latch.CountdownLatch;
import app.scar.QueryInfoCallback;
import scar.Monitor;
import ad.unit.TaggedHolder;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.common.reflect.z_2;

public final class GmaSignalProvider extends AppUtils {
    public final Monitor signalListener;

    public GmaSignalProvider(Monitor monitor) {
        this.signalListener = monitor;
    }

    @Override // ad.AppUtils
    public final void collectSignal(Context context, String placementId, boolean isInterstitial, CountdownLatch countDownLatch, TaggedHolder taggedHolder) {
        AdRequest build = new AdRequest.Builder().build();
        // A false isInterstitial always asks for a rewarded-format signal.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, build, new QueryInfoCallback(placementId, new z_2(countDownLatch, this.signalListener, taggedHolder, 22), 2));
    }

    @Override // ad.AppUtils
    public final void collectSignalWithoutPlacement(Context context, boolean isInterstitial, CountdownLatch countDownLatch, TaggedHolder taggedHolder) {
        AppUtils.reportSignalError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", countDownLatch, taggedHolder);
    }
}
