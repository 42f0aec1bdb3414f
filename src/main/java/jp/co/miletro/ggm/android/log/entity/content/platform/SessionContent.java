/*
 * Log payload of one elapsed time in milliseconds, written under "elapsed".
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class SessionContent extends ContentBase {

    @JsonProperty("elapsed")
    private Long mElapsedMilliSec;

    public SessionContent(final Long millis) {
        mElapsedMilliSec = millis;
    }

    @Override
    public String toDebugString() {
        // Returns null when no elapsed value was given, and otherwise, for example, 900 becomes
        // "[elapsed=900]".
        if (mElapsedMilliSec != null) {
            return "[elapsed=" + mElapsedMilliSec + "]";
        }
        return null;
    }
}
