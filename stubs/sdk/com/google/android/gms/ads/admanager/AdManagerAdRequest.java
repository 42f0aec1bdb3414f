// Stand-in for Google Ad Manager (not served here): an ad request with custom targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An Ad Manager request: an {@link AdRequest} with key/value custom targeting, which no network here reads. */
public final class AdManagerAdRequest extends AdRequest {

    public static final class Builder {

        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
