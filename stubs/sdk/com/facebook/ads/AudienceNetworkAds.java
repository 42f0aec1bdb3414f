// Stand-in for Meta Audience Network (not served here): SDK start-up that does nothing else.
package com.facebook.ads;

import android.content.Context;

/** Start-up of the Audience Network SDK; there is nothing to start. */
public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
