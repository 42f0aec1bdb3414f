/*
 * Configuration for a native ad render, copied field by field from a NativeAdConfigBuilder, plus a
 * JSON form of adInfo built on first request. Later changes to the builder's plain values do not
 * reach this object, though extras, adInfo and trackingInfo are shared references.
 */
package app.render;

import java.util.Map;

import org.json.JSONObject;

public final class NativeAdConfig {
    public final CacheBase adInfo;
    public final boolean autoPlay;
    public final int count;
    public final Map extras;
    public final boolean enabled;
    public final int index;
    /**
     * Not final: filled by the first getJson call that finds adInfo present.
     */
    public JSONObject cachedJson;
    public final String label;
    public final GenreListAdapter trackingInfo;
    public final int priority;
    public final double ratio;
    public final String placementId;
    /**
     * TimeoutRenderer.load reads this as its render timeout in milliseconds; a negative value
     * fails the render at once with code 107.
     */
    public final int style;
    public final long timeoutMillis;
    public final boolean visible;

    public NativeAdConfig(NativeAdConfigBuilder builder) {
        this.cachedJson = null;
        this.adInfo = builder.adInfo;
        this.placementId = builder.placementId;
        this.trackingInfo = builder.trackingInfo;
        this.style = builder.style;
        this.enabled = builder.enabled;
        this.timeoutMillis = builder.timeoutMillis;
        this.priority = builder.priority;
        this.extras = builder.extras;
        this.count = builder.count;
        this.visible = builder.visible;
        this.label = builder.label;
        this.ratio = builder.ratio;
        this.index = builder.index;
        this.autoPlay = builder.autoPlay;
    }

    public final JSONObject getJson() {
        // Builds at most once when toJson returns non-null; with adInfo null every call returns
        // null, and a null from toJson is retried on the next call.
        if (this.cachedJson == null && this.adInfo != null) {
            this.cachedJson = this.adInfo.toJson();
        }
        return this.cachedJson;
    }
}
