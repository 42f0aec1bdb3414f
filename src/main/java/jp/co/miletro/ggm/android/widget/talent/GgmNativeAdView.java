/*
 * Lays out a native ad: the constructor inflates the ad layout, finds seven views and keeps them
 * in an AdBinding built with code 8. It then registers the media view, the headline, the clickable
 * area (as the call-to-action) and the advertiser text with the NativeAdView held as the binding's
 * adController. setNativeAd must run after construction. It fills or hides each text asset, hands
 * the ad to the NativeAdView, and attaches video lifecycle callbacks when the media has video.
 */
package jp.co.miletro.ggm.android.widget.talent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalvavan.gguide.android.R;

import image.loader.AdBinding;

import talentview.NativeAdVideoLifecycleCallbacks;

public class GgmNativeAdView extends LinearLayout {
    public final Context context;
    public final AdBinding binding;

    public GgmNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_native_ad, this);
        // id tracks the current lookup so the final exception names the first missing view.
        int id = R.id.ad_advertiser;
        TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(root, R.id.ad_advertiser);
        if (adAdvertiser != null) {
            id = R.id.ad_call_to_action;
            TextView adCallToAction = (TextView) ViewBindings.findChildViewById(root, R.id.ad_call_to_action);
            if (adCallToAction != null) {
                id = R.id.ad_headline;
                TextView adHeadline = (TextView) ViewBindings.findChildViewById(root, R.id.ad_headline);
                if (adHeadline != null) {
                    id = R.id.ad_mark;
                    TextView adMark = (TextView) ViewBindings.findChildViewById(root, R.id.ad_mark);
                    if (adMark != null) {
                        id = R.id.ad_media;
                        MediaView adMedia = (MediaView) ViewBindings.findChildViewById(root, R.id.ad_media);
                        if (adMedia != null) {
                            id = R.id.clickable_area;
                            LinearLayout clickableArea = (LinearLayout) ViewBindings.findChildViewById(root, R.id.clickable_area);
                            if (clickableArea != null) {
                                // This container id is taken from the mediation library's R class,
                                // not the app's.
                                id = com.applovin.mediation.R.id.native_ad_view_container;
                                NativeAdView adView = (NativeAdView) ViewBindings.findChildViewById(root,
                                        com.applovin.mediation.R.id.native_ad_view_container);
                                if (adView != null) {

                                    // The asset views are registered here, once, before any ad is
                                    // bound, because setNativeAd on the NativeAdView relies on
                                    // these registrations for the views it tracks.
                                    binding = new AdBinding((LinearLayout)root, adAdvertiser, adCallToAction, adHeadline, adMark, adMedia, clickableArea, adView, 8);
                                    ((NativeAdView) binding.adController).setMediaView(adMedia);
                                    ((NativeAdView) binding.adController).setHeadlineView(adHeadline);
                                    ((NativeAdView) binding.adController).setCallToActionView(clickableArea);
                                    ((NativeAdView) binding.adController).setAdvertiserView((TextView) binding.webView);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Expects a non-null ad; calling it again with another ad rewrites every asset, so views
     * hidden for the previous ad can become visible again.
     */
    public void setNativeAd(NativeAd nativeAd) {
        // The call-to-action text is written into the binding's items view. Visibility, though, is
        // switched on the registered call-to-action view, which is the whole clickable area.
        if (nativeAd.getCallToAction() == null) {
            ((NativeAdView) binding.adController).getCallToActionView().setVisibility(View.GONE);
        } else {
            ((TextView) binding.items).setText(nativeAd.getCallToAction());
            ((NativeAdView) binding.adController).getCallToActionView().setVisibility(View.VISIBLE);
        }
        // A null headline hides the registered headline view; otherwise its text is set through
        // the binding's itemMap and the view is shown.
        if (nativeAd.getHeadline() == null) {
            ((NativeAdView) binding.adController).getHeadlineView().setVisibility(View.GONE);
        } else {
            ((TextView) binding.itemMap).setText(nativeAd.getHeadline());
            ((NativeAdView) binding.adController).getHeadlineView().setVisibility(View.VISIBLE);
        }
        // Hidden when the ad has no advertiser. Otherwise the view
        // is rewritten with the ad's advertiser and made visible again.
        if (nativeAd.getAdvertiser() == null) {
            ((NativeAdView) binding.adController).getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) binding.webView).setText(nativeAd.getAdvertiser());
            ((NativeAdView) binding.adController).getAdvertiserView().setVisibility(View.VISIBLE);
        }

        ((NativeAdView) binding.adController).setNativeAd(nativeAd);

        // Reached after the ad has been bound to the NativeAdView; the callbacks are attached only
        // when a controller exists and reports video content.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        if (vc != null && vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new NativeAdVideoLifecycleCallbacks());
        }
    }
}
