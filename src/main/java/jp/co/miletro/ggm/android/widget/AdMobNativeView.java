/*
 * Shows a native ad inside a layout inflated into this LinearLayout, and hides the view when there
 * is no ad. The constructor requires the inner ad view and keeps it in a TaggedHolder. setNativeAd
 * later reads it back from that holder and either hides this view or shows both views and passes
 * the ad on.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dalvavan.gguide.android.R;

import ad.unit.TaggedHolder;

import jp.co.miletro.ggm.android.widget.talent.GgmNativeAdView;

public class AdMobNativeView extends LinearLayout {
    public final Context context;
    public final TaggedHolder binding;

    public AdMobNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as parent attaches the layout and returns this view, which is
        // why rootView can be cast to LinearLayout below.
        View rootView = inflater.inflate(R.layout.layout_admob_native, this);
        GgmNativeAdView nativeAdView = (GgmNativeAdView) ViewBindings.findChildViewById(rootView, R.id.ggm_native_ad_view);
        // A missing ad view fails construction at once, naming the resource in the message,
        // instead of failing later in setNativeAd.
        if (nativeAdView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.ggm_native_ad_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new TaggedHolder((LinearLayout) rootView, nativeAdView, 15);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null ad hides the whole view. Otherwise this view and the inner ad view are made
        // visible and the inner ad view is given the ad.
        if(null == nativeAd) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            ((GgmNativeAdView) this.binding.secondary).setVisibility(VISIBLE);
            ((GgmNativeAdView) this.binding.secondary).setNativeAd(nativeAd);
        }
    }
}
