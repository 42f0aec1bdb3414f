/*
 * Creates a banner ad for a VungleInterstitialAdapter once SDK initialization reports back. On
 * success it builds the adapter's container layout and BannerAd and starts a load. On failure it
 * logs the error and forwards it to the adapter's banner listener.
 */
package app.delegate;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdSize;
import com.vungle.mediation.VungleInterstitialAdapter;

public final class VungleBannerInitListener implements VungleInitializer.VungleInitializationListener {
    public VungleBannerInitListener(VungleInterstitialAdapter adapter, Context context, AdSize customAdSize, BannerAdSize adConfig, String placementId) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.customAdSize = customAdSize;
        this.adConfig = adConfig;
        this.placementId = placementId;
    }

    /**
     * Provide a callback to be invoked when SDK initialization fails.
     *
     * @param error an {@link AdError} instance that describes the cause of the failure.
     */
    @Override
    public void onInitializeError(AdError error) {
        Log.w(VungleMediationAdapter.TAG, error.toString());
        // The adapter's banner listener may be unset, and in that case the failure is only logged.
        if (this.adapter.mediationBannerListener != null) {
            this.adapter.mediationBannerListener.onAdFailedToLoad(this.adapter, error);
        }
    }

    /**
     * Provide a callback to be invoked when SDK initialization is successful.
     */
    @Override
    public void onInitializeSuccess() {
        // The layout is stored on the adapter before the ad is created, so the adapter holds both
        // once loading begins.
        this.adapter.bannerLayout = new RelativeLayout(this.context);
        // Width always comes from the custom size. Height uses the custom size when it is positive
        // in pixels; otherwise the banner config height is scaled by screen density, e.g. height
        // 50 at density 2.75 gives 137.5, rounded to 138.
        RelativeLayout.LayoutParams param =
                new RelativeLayout.LayoutParams(this.customAdSize.getWidthInPixels(this.context), this.customAdSize.getHeightInPixels(this.context) > 0 ? this.customAdSize.getHeightInPixels(this.context) : Math.round(this.context.getResources().getDisplayMetrics().density * (float) this.adConfig.getHeight()));
        this.adapter.bannerLayout.setLayoutParams(param);
        this.adapter.bannerAd = new BannerAd(this.context, this.placementId, this.adConfig);
        // Load events reach the adapter through a TaggedDelegate, which is attached before load is
        // called.
        this.adapter.bannerAd.setAdListener(new TaggedDelegate(this.adapter));
        this.adapter.bannerAd.load((String) null);
    }

    public final VungleInterstitialAdapter adapter;
    public final Context context;
    public final BannerAdSize adConfig;
    public final AdSize customAdSize;
    public final String placementId;
}
