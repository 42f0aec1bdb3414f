/*
 * Creates and loads an interstitial ad for a VungleInterstitialAdapter after SDK initialization.
 * On success it stores a new c0_2 ad on the adapter, attaches a TypedDelegate wrapping the adapter
 * and calls load. On failure it reports the error to the MediationInterstitialListener given to
 * the constructor.
 */
package app.delegate;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.vungle.ads.c0_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import app.core.TypedDelegate;

public final class VungleInterstitialInitListener implements VungleInitializer.VungleInitializationListener {
    public VungleInterstitialInitListener(VungleInterstitialAdapter adapter, Context context, String placementId, com.vungle.ads.c_2 adConfig, MediationInterstitialListener listener) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    /**
     * Provide a callback to be invoked when SDK initialization fails.
     *
     * @param error an {@link AdError} instance that describes the cause of the failure.
     */
    @Override
    public void onInitializeError(AdError error) {
        // The listener is told of the failure before the warning is logged.
        this.listener.onAdFailedToLoad(this.adapter, error);
        Log.w(VungleMediationAdapter.TAG, error.toString());
    }

    /**
     * Provide a callback to be invoked when SDK initialization is successful.
     */
    @Override
    public void onInitializeSuccess() {
        this.adapter.interstitialAd = new c0_2(this.context, this.placementId, this.adConfig);
        // Load events reach the adapter through the delegate, which is attached before load
        // starts.
        this.adapter.interstitialAd.setAdListener(new TypedDelegate(this.adapter));
        this.adapter.interstitialAd.load((String) null);
    }

    public final VungleInterstitialAdapter adapter;
    public final MediationInterstitialListener listener;
    public final com.vungle.ads.c_2 adConfig;
    public final Context context;
    public final String placementId;
}
