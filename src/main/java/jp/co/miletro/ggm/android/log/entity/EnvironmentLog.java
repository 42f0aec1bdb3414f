/*
 * Captures device and app details per instance: OS release, API level and model from the platform
 * Build class, plus a fixed app version, version code and carrier ID, serialized by Jackson under
 * short keys.
 */
package jp.co.miletro.ggm.android.log.entity;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EnvironmentLog {
    @JsonProperty("osVer")
    private String mOsVersion = Build.VERSION.RELEASE;

    @JsonProperty("apiLevel")
    private Integer mApiLevel = Build.VERSION.SDK_INT;

    @JsonProperty("appVer")
    private String mAppVersion = "11.0.6";

    @JsonProperty("verCode")
    private Integer mVersionCode = 82;

    @JsonProperty("carrier")
    private Integer mCarrierId = 1;

    @JsonProperty("model")
    private String mModelName = Build.MODEL;

    /**
     * Every field prints unconditionally, in declaration order.
     */
    public String toDebugString() {
        return new StringBuilder()
                .append("[")
                .append("osVer=").append(mOsVersion)
                .append(", apiLevel=").append(mApiLevel)
                .append(", appVer=").append(mAppVersion)
                .append(", verCode=").append(mVersionCode)
                .append(", carrier=").append(mCarrierId)
                .append(", model=").append(mModelName)
                .append("]")
                .toString();
    }
}
