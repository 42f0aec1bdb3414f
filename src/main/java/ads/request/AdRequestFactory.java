/*
 * Builds AdMob ad requests with a shared setup. Each builder gets the provider's advertisingId as
 * its request agent and an AdMob network-extras bundle holding a fixed query_info_type entry.
 * buildRequest then adds an ad string.
 */
package ads.request;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.identity.AdvertisingIdProvider;

public final class AdRequestFactory {

    public final AdvertisingIdProvider adConfig;

    public AdRequestFactory(AdvertisingIdProvider adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Starts from createBuilder, so the agent and extras are always set.
     */
    public final AdRequest buildRequest(String adString) {
        return createBuilder()
                .setAdString(adString)
                .build();
    }

    public final AdRequest.Builder createBuilder() {
        AdRequest.Builder builder = new AdRequest.Builder()
                .setRequestAgent(adConfig.advertisingId);

        Bundle bundle = new Bundle();
        bundle.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
}
