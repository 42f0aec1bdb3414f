/*
 * Records an id with two optional elapsed times. The id comes from the constructor, and two
 * chained add methods set the times and return this. toDebugString prints the id in every case and
 * appends each time only when it is non-null.
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class PjContent extends ContentBase {

    @JsonProperty("pjId")
    private Integer mPjId;

    @JsonProperty("elapsedFromStart")
    private Long mElapsedMilliSecFromStart;

    @JsonProperty("elapsedFromDisplay")
    private Long mElapsedMilliSecFromDisplay;

    public PjContent(final Integer pjId) {
        this.mPjId = pjId;
    }

    /**
     * Chains; calling it a second time replaces the value, and passing null removes it from the
     * debug output.
     */
    public PjContent addElapsedMilliSecFromDisplay(final Long millis) {
        this.mElapsedMilliSecFromDisplay = millis;
        return this;
    }

    /**
     * Takes effect the same way whichever order the two add methods are called in, since each
     * writes its own field.
     */
    public PjContent addElapsedMilliSecFromStart(final Long millis) {
        this.mElapsedMilliSecFromStart = millis;
        return this;
    }

    @Override
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        // For example, new PjContent(2).addElapsedMilliSecFromDisplay(40L) prints "[pjId=2,
        // elapsedFromDisplay=40]", with no start entry.
        sb.append("[pjId=")
                .append(mPjId);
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
