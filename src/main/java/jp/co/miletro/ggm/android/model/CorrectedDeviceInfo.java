package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sent for devices that need an update: where to get it.
 */
public class CorrectedDeviceInfo {
    @JsonProperty("version_up_url")
    private String mVersionUpUrl;

    public String getVersionUpUrl() {return mVersionUpUrl;}
}
