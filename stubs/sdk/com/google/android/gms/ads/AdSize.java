// Stand-in for Google Mobile Ads (not served here): banner sizes in dp, with simple adaptive sizes.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * A banner size in dp. Anchored adaptive sizes keep the given width and take 15% of the screen
 * height in that orientation, kept between 50 and 90 dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, true);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, false);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        boolean portrait = context.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
        return anchored(context, width, portrait);
    }

    /** An inline adaptive banner may grow up to maxHeight; the stand-in uses that height. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    private static AdSize anchored(Context context, int width, boolean portrait) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float a = metrics.widthPixels / metrics.density;
        float b = metrics.heightPixels / metrics.density;
        float screenHeightDp = portrait ? Math.max(a, b) : Math.min(a, b);
        int height = Math.round(screenHeightDp * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }
}
