// Stand-in for Google Mobile Ads (not served here): the container that registers a native ad's asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose child views are registered as the native ad's assets. It keeps the registered
 * text and button views; it tracks no clicks or impressions.
 */
public class NativeAdView extends FrameLayout {

    private View headlineView;
    private View callToActionView;
    private View advertiserView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media view would show the ad's media; the stand-in draws nothing in it. */
    public void setMediaView(MediaView mediaView) {
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    /** The ad would be tracked for clicks and impressions; the stand-in tracks none. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
