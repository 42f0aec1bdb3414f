// Stand-in for Amazon Mobile Ads (not served here): banner sizes in dp.
package com.amazon.device.ads;

/** A banner size in dp. {@link #h} is the 320x50 banner, the one size the app requests. */
public final class AdSize {

    /** The 320x50 banner. */
    public static final AdSize h = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
