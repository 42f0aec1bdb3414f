// Stand-in for Google Ad Manager (not served here): an ad request with custom targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An Ad Manager request: an {@link AdRequest} with key/value custom targeting. */
public final class AdManagerAdRequest extends AdRequest {

    private final Map<String, String> customTargeting;

    AdManagerAdRequest(Map<String, String> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    public static final class Builder {

        private final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting);
        }
    }
}
