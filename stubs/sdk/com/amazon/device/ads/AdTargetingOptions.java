// Stand-in for Amazon Mobile Ads (not served here): targeting options of a banner request (none are set).
package com.amazon.device.ads;

/** Targeting options passed with a banner load; the app sets none. */
public final class AdTargetingOptions {
}
