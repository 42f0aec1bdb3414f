package ads;

import java.util.ArrayList;

/**
 * Receives the native ads loaded for one page of a list.
 */
public interface NativeAdLoadListener {
    /**
     * @param nativeAds the loaded com.google.android.gms.ads.nativead.NativeAd objects
     */
    void onLoaded(ArrayList nativeAds);
}
