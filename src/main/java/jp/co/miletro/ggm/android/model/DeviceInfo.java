package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Device capabilities read by Jackson from v4/device_info. matched_device_info is null when the
 * server does not know the device.
 */
public class DeviceInfo {
    @JsonProperty("matched_device_info")
    private MatchedDeviceInfo mMatchedDeviceInfo;
    @JsonProperty("corrected_device_info")
    private CorrectedDeviceInfo mCorrectedDeviceInfo;

    public MatchedDeviceInfo getMatchedDeviceInfo() {
        return mMatchedDeviceInfo;
    }

    public CorrectedDeviceInfo getCorrectedDeviceInfo() {
        return mCorrectedDeviceInfo;
    }
}
