package jp.co.miletro.ggm.android.log.entity.content;

/**
 * Base of the "content" object of a DEPRACATED_BehaviorLog. Each subclass names its own JSON
 * fields with @JsonProperty; Jackson writes the content by its runtime class.
 */
public abstract class ContentBase {

    /**
     * A short "[key=value, ...]" form for debug output. A null result leaves the content out of
     * the log's debug string.
     */
    public abstract String toDebugString();
}
