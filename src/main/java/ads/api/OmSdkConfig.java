/*
 * Immutable holder of six visibility settings whose equals and hashCode both cover every field, so
 * configs with the same values compare equal and hash alike.
 */
package ads.api;

public final class OmSdkConfig {
    public final boolean enabled;
    public final int minVisibleDips;
    public final int minVisibleDurationMs;
    public final int traversalLimit;
    public final boolean verificationEnabled;
    public final long visibilityCheckIntervalMs;

    public OmSdkConfig(boolean enabled, boolean verificationEnabled, int minVisibleDips, int minVisibleDurationMs, long visibilityCheckIntervalMs, int traversalLimit) {
        this.enabled = enabled;
        this.verificationEnabled = verificationEnabled;
        this.minVisibleDips = minVisibleDips;
        this.minVisibleDurationMs = minVisibleDurationMs;
        this.visibilityCheckIntervalMs = visibilityCheckIntervalMs;
        this.traversalLimit = traversalLimit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OmSdkConfig)) {
            return false;
        }
        OmSdkConfig omSdkConfig = (OmSdkConfig) obj;
        if (this.enabled != omSdkConfig.enabled || this.verificationEnabled != omSdkConfig.verificationEnabled || this.minVisibleDips != omSdkConfig.minVisibleDips || this.minVisibleDurationMs != omSdkConfig.minVisibleDurationMs || this.visibilityCheckIntervalMs != omSdkConfig.visibilityCheckIntervalMs || this.traversalLimit != omSdkConfig.traversalLimit) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "OmSdkModel(isEnabled=" + this.enabled + ", verificationEnabled=" + this.verificationEnabled + ", minVisibleDips=" + this.minVisibleDips + ", minVisibleDurationMs=" + this.minVisibleDurationMs + ", visibilityCheckIntervalMs=" + this.visibilityCheckIntervalMs + ", traversalLimit=" + this.traversalLimit + ")";
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, with booleans as 1 or 0 and the long
        // through Long.hashCode. For example, enabled true with every other field zero gives 31 to
        // the fifth power, which is 28629151.
        return ((((((((((this.enabled ? 1 : 0) * 31) + (this.verificationEnabled ? 1 : 0)) * 31) + this.minVisibleDips) * 31) + this.minVisibleDurationMs) * 31) + Long.hashCode(this.visibilityCheckIntervalMs)) * 31) + this.traversalLimit;
    }

    // Set bits of the mask select the default values
    public OmSdkConfig(boolean enabled, int defaultsMask) {
        // Bit 1 forces enabled to false, bit 4 sets minVisibleDips to 1, bit 16 sets the interval
        // to 100 and bit 32 sets traversalLimit to 25. Clear bits give false or 0, and
        // verification and duration come out false and 0 either way. For example, mask 53
        // (1+4+16+32) yields disabled, 1 dip, 100 ms and limit 25, while mask 0 keeps the passed
        // enabled value and zeroes the rest.
        this((defaultsMask & 1) != 0 ? false : enabled, (defaultsMask & 2) != 0 ? false : false, (defaultsMask & 4) != 0 ? 1 : 0, (defaultsMask & 8) != 0 ? 0 : 0, (defaultsMask & 16) != 0 ? 100 : 0, (defaultsMask & 32) != 0 ? 25 : 0);
    }
}
