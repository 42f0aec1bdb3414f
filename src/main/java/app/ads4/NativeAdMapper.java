/*
 * Copies the assets of a loaded NativeAd into a UnifiedNativeAdMapper so a custom event can return
 * it to the mediation layer. Each text or number asset is set only when non-null, so missing
 * assets stay unset rather than empty. Images and the icon are re-wrapped as NativeAdImage with
 * the same drawable, URI and scale. The wrapped ad is kept for trackViews, which binds it to the
 * rendered NativeAdView.
 */
package app.ads4;

import android.view.View;

import app.adimage.NativeAdImage;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public final NativeAd nativeAd;
    /**
     * Holds the re-wrapped images built in the constructor, in the same order as the source ad's
     * images.
     */
    public ArrayList images;

    public NativeAdMapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        String headline = nativeAd.getHeadline();
        if (headline != null) {
            setHeadline(headline);
        }
        String body = nativeAd.getBody();
        if (body != null) {
            setBody(body);
        }
        String callToAction = nativeAd.getCallToAction();
        if (callToAction != null) {
            setCallToAction(callToAction);
        }
        new ArrayList();
        List<NativeAd.Image> images = nativeAd.getImages();
        this.images = new ArrayList();
        for (NativeAd.Image image : images) {
            this.images.add(new NativeAdImage(image.getDrawable(), image.getUri(), image.getScale()));
        }
        // Images are passed on only when at least one exists, so an ad with no images leaves the
        // mapper's image list unset instead of setting an empty list.
        if (this.images.size() != 0) {
            ArrayList arrayList = this.images;
            if (arrayList != null) {
                setImages(arrayList);
            }
        }
        NativeAd.Image icon = this.nativeAd.getIcon();
        if (icon != null) {
            setIcon(new NativeAdImage(icon.getDrawable(), icon.getUri(), icon.getScale()));
        }
        Double starRating = this.nativeAd.getStarRating();
        if (starRating != null) {
            setStarRating(starRating);
        }
        String store = this.nativeAd.getStore();
        if (store != null) {
            setStore(store);
        }
        String price = this.nativeAd.getPrice();
        if (price != null) {
            setPrice(price);
        }
        String advertiser = this.nativeAd.getAdvertiser();
        if (advertiser != null) {
            setAdvertiser(advertiser);
        }
        // Extras are copied without a null check, unlike the other assets.
        setExtras(this.nativeAd.getExtras());
        // Both overrides are off, so this mapper takes over neither click handling nor impression
        // recording, which matches the empty handleClick and recordImpression below.
        setOverrideClickHandling(false);
        setOverrideImpressionRecording(false);
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void handleClick(View view) {
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void recordImpression() {
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void trackViews(View view, Map map, Map map2) {
        // The view must be a NativeAdView or the cast throws; setNativeAd attaches the wrapped ad
        // to that view after the base mapper has registered its asset views.
        super.trackViews(view, map, map2);
        ((NativeAdView) view).setNativeAd(this.nativeAd);
    }

    @Override // com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
    public final void untrackView(View view) {
    }
}
