/*
 * Records a screen id with an optional source action and elapsed time. The id is set in the
 * constructor, and the two add methods fill the rest and return this for chaining. toDebugString
 * includes each optional part only when it is non-null.
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class ScreenContent extends ContentBase {

    @JsonProperty("screenId")
    private Integer mScreenId;

    @JsonProperty("fromAction")
    private String mFromAction;

    @JsonProperty("elapsed")
    private Long mElapsedMilliSec;

    public ScreenContent(final Integer screenId) {
        this.mScreenId = screenId;
    }

    /**
     * Chains; a repeated call overwrites, and null leaves "elapsed" out of the debug string.
     */
    public ScreenContent addElapsedMilliSec(final Long millis) {
        this.mElapsedMilliSec = millis;
        return this;
    }

    /**
     * The string is stored as given, with no mapping to a fixed set of labels, under the JSON key
     * "fromAction".
     */
    public ScreenContent addFromAction(final String from) {
        this.mFromAction = from;
        return this;
    }

    @Override
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        // For example, new ScreenContent(5).addFromAction("menu") prints "[screenId=5,
        // fromAction=menu]".
        sb.append("[screenId=")
                .append(mScreenId);
        if (mFromAction != null) {
            sb.append(", fromAction=")
                    .append(mFromAction);
        }
        if (mElapsedMilliSec != null) {
            sb.append(", elapsed=")
                    .append(mElapsedMilliSec);
        }
        sb.append("]");
        return sb.toString();
    }
}
