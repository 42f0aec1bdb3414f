/*
 * Checks a banner request before loading and returns the first problem as an AdError2, or null
 * when every check passes. The checks run in a fixed order: activity, layout, destroyed flag,
 * size, custom-size dimensions, then instance id.
 */
package mediation.adapter;

import android.app.Activity;

import app.decode.util.AbstractDecoder;
import com.ironsource.mediationsdk.o_2;
import logging.AdError2;

public final class BannerValidator extends AdapterBase {
    public Activity activity;
    public IronSourceBannerLayout bannerLayout;

    protected BannerValidator() {
        super(null);
    }

    /**
     * Only the first failing check is reported; for example, with neither activity nor layout set,
     * the result has code 1062, never the 510 missing-layout error.
     */
    public final AdError2 validate() {
        AdError2 adError2;
        Activity activity = this.activity;
        if (activity == null) {
            adError2 = new AdError2(1062, "Banner was initialized and loaded without Activity");
        } else if (this.bannerLayout == null) {
            adError2 = new AdError2(510, "Missing banner layout");
        } else {
            AbstractDecoder.checkNotNull(this.bannerLayout);
            if (this.bannerLayout.destroyed) {
                adError2 = new AdError2(510, "Banner layout is destroyed");
            } else {
                AbstractDecoder.checkNotNull(this.bannerLayout);
                o_2 size = this.bannerLayout.getSize();
                if (size == null) {
                    adError2 = new AdError2(510, "Missing banner size");
                } else if ("CUSTOM" == size.c && (size.b <= 0 || size.a <= 0)) {
                    adError2 = new AdError2(510, "Unsupported banner size. Height and width must be bigger than 0");
                } else if (this.instanceId == null) {
                    adError2 = new AdError2(510, "Missing instance Id");
                } else {
                    adError2 = null;
                }
            }
        }
        if (adError2 != null) {
            return adError2;
        }
        return null;
    }
}
