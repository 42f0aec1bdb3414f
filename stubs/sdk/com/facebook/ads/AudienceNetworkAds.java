// Stand-in for Meta Audience Network (not served here): SDK start-up that does nothing else.
package com.facebook.ads;

import android.content.Context;

/** Start-up of the Audience Network SDK; it only remembers that it was started. */
public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
