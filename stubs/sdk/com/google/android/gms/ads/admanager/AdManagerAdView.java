// Stand-in for Google Ad Manager (not served here): a banner view that shows nothing and reports no fill.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

/** An Ad Manager banner; see {@link BaseAdView}. The first of the allowed sizes is its size. */
public final class AdManagerAdView extends BaseAdView {

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        setAdSizeInternal(adSizes.length > 0 ? adSizes[0] : null);
    }
}
