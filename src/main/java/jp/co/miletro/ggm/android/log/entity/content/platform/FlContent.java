/*
 * Records an id with two optional elapsed times. The constructor sets the id, and the two chained
 * add methods each return this so the times can be added in one expression. toDebugString always
 * prints the id but prints an elapsed time only when it is non-null.
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class FlContent extends ContentBase {

    @JsonProperty("flId")
    private Integer mFlId;

    @JsonProperty("elapsedFromStart")
    private Long mElapsedMilliSecFromStart;

    @JsonProperty("elapsedFromDisplay")
    private Long mElapsedMilliSecFromDisplay;

    public FlContent(final Integer flId) {
        this.mFlId = flId;
    }

    /**
     * Returns this so calls can chain, for example new
     * FlContent(3).addElapsedMilleSecFromStart(120L) prints "[flId=3, elapsedFromStart=120]".
     */
    public FlContent addElapsedMilleSecFromStart(final Long millis) {
        this.mElapsedMilliSecFromStart = millis;
        return this;
    }

    /**
     * Calling it again replaces the earlier value, and passing null drops the field from the debug
     * string.
     */
    public FlContent addElapsedMilliSecFromDisplay(final Long millis) {
        this.mElapsedMilliSecFromDisplay = millis;
        return this;
    }

    @Override
    public String toDebugString() {
        // Uses a StringBuilder because the number of parts depends on which optional values are
        // set.
        final StringBuilder sb = new StringBuilder();
        sb.append("[flId=")
                .append(mFlId);
        if (mElapsedMilliSecFromStart != null) {
            sb.append(", elapsedFromStart=")
                    .append(mElapsedMilliSecFromStart);
        }
        if (mElapsedMilliSecFromDisplay != null) {
            sb.append(", elapsedFromDisplay=")
                    .append(mElapsedMilliSecFromDisplay);
        }
        sb.append("]");
        return sb.toString();
    }
}
