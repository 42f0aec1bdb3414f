/*
 * Receives events from an Amazon ad layout for one AmazonBannerAdapter and relays them to that
 * adapter's mediation banner listener. Error kinds are mapped onto AdRequest error codes, a load
 * passes the adapter's layout to onAdLoaded, and the callbacks a and b do nothing.
 */
package jp.co.miletro.ggm.android.ad;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AmazonBannerListener implements AdListener {

    public final AmazonBannerAdapter adapter;

    public AmazonBannerListener(AmazonBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void c(AdError adError) {
        AmazonBannerAdapter adapter = this.adapter;
        // The listener is null until requestBannerAd accepts a size, so events before that are
        // dropped.
        if (adapter.mCustomEventBannerListener == null) return;

        switch (adError.a) {

            case NETWORK_ERROR:
                adapter.mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                break;
            // A timeout is reported with the same network error code as a network failure.
            case NETWORK_TIMEOUT:
                adapter.mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                break;
            case NO_FILL:
                adapter.mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                break;
            case INTERNAL_ERROR:
                adapter.mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                break;
            case REQUEST_ERROR:
                adapter.mCustomEventBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                break;
            // Any other error kind reports nothing to mediation.
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        AmazonBannerAdapter adapter = this.adapter;
        if (adapter.mCustomEventBannerListener == null) return;

        adapter.mCustomEventBannerListener.onAdLoaded(adapter.mAmazonAdView);
    }

}
