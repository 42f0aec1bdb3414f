/*
 * Holds the advertising id that Jackson writes as the single field advertising_id of the request
 * body.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of POST v2/ad_info.
 */
public class AdInfo {
    @JsonProperty("advertising_id")
    private final String mAdvertisingId;

    public AdInfo(String advertisingId) {
        this.mAdvertisingId = advertisingId;
    }
}
