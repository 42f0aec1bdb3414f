// Stand-in for Google Mobile Ads (not served here): the AdMob banner view (shows nothing, no fill).
package com.google.android.gms.ads;

import android.content.Context;

/** An AdMob banner; see {@link BaseAdView}. */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setAdSizeInternal(adSize);
    }
}
