// Stand-in for Amazon Mobile Ads (not served here): registration of the app key.
package com.amazon.device.ads;

/** Holds the app key the app registers before loading a banner. */
public final class AdRegistration {

    private static String appKey;

    private AdRegistration() {
    }

    /** Registers the app key. */
    public static void c(String key) {
        appKey = key;
    }
}
