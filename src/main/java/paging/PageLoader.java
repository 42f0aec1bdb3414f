package paging;

import android.content.Context;

import com.dalvavan.gguide.android.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import ads.NativeAdLoadListener;

/**
 * Loads the native ads of a paged programme list, one per page of five, and hands the loaded ads
 * to the listener together once the loader has finished. Nothing is handed over when no ad loads.
 */
public final class PageLoader {
    public final ArrayList nativeAds = new ArrayList();
    public AdLoader adLoader;
    public boolean delivered;

    public void load(Context context, int pageCount, NativeAdLoadListener listener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.talent_native_ad_unit_id));
        builder.forNativeAd(nativeAd -> {
            nativeAds.add(nativeAd);
            finishIfDone(listener);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                finishIfDone(listener);
            }
        });
        adLoader = builder.build();
        adLoader.loadAds(new AdRequest.Builder().build(), pageCount);
    }

    private void finishIfDone(NativeAdLoadListener listener) {
        if (delivered || adLoader == null || adLoader.isLoading() || nativeAds.isEmpty()) {
            return;
        }
        delivered = true;
        listener.onLoaded(nativeAds);
    }
}
