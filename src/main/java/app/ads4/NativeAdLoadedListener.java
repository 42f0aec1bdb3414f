/*
 * Wraps each loaded native ad in a NativeAdMapper and hands it to the custom-event listener given
 * at construction. When that listener is null, the loaded ad is simply dropped.
 */
package app.ads4;

import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CustomEventNativeListener listener;

    public NativeAdLoadedListener(CustomEventNativeListener customEventNativeListener) {
        this.listener = customEventNativeListener;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        CustomEventNativeListener customEventNativeListener = this.listener;
        if (customEventNativeListener != null) {
            // A new mapper is built for every load, so each call hands the listener its own
            // snapshot of that ad's fields.
            customEventNativeListener.onAdLoaded(new NativeAdMapper(nativeAd));
        }
    }
}
