// Stand-in for Amazon Mobile Ads (not served here): registration of the app key.
package com.amazon.device.ads;

/** Registration of the app key the app makes before loading a banner; there is no ad network to tell. */
public final class AdRegistration {

    /** Registers the app key. */
    public static void c(String key) {
    }
}
