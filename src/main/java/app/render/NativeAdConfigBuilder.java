/*
 * Mutable fields read by the NativeAdConfig constructor; each starts at its Java default except
 * autoPlay, which starts true.
 */
package app.render;

import java.util.Map;

public final class NativeAdConfigBuilder {
    public CacheBase adInfo;
    public boolean autoPlay = true;
    public int count;
    public Map extras;
    public boolean enabled;
    public int index;
    public String label;
    public GenreListAdapter trackingInfo;
    public int priority;
    public double ratio;
    public String placementId;
    public int style;
    public long timeoutMillis;
    public boolean visible;
}
