/*
 * Log payload of one elapsed time in milliseconds, written under "elapsed".
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class ForegroundContent extends ContentBase {

    @JsonProperty("elapsed")
    private Long mElapsedMilliSec;

    public ForegroundContent(final Long millis) {
        mElapsedMilliSec = millis;
    }

    @Override
    public String toDebugString() {
        // Returns null instead of a string when no elapsed value was given; otherwise, for
        // example, 500 gives "[elapsed=500]".
        if (mElapsedMilliSec != null) {
            return "[elapsed=" + mElapsedMilliSec + "]";
        }
        return null;
    }
}
