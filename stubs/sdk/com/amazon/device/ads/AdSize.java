// Stand-in for Amazon Mobile Ads (not served here): banner sizes in dp.
package com.amazon.device.ads;

/** A banner size. {@link #h} is the 320x50 banner, the one size the app requests (the stand-in shows no banner). */
public final class AdSize {

    /** The 320x50 banner. */
    public static final AdSize h = new AdSize();
}
