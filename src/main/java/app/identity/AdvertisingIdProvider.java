package app.identity;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c_2;
import com.bytedance.sdk.openadsdk.core.o_2;

/**
 * Provides the device's GAID.
 */
public final class AdvertisingIdProvider {

    public volatile static AdvertisingIdProvider instance;

    public String advertisingId = "";

    public AdvertisingIdProvider() {
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field makes the
     * fully built object visible to threads that skip the lock.
     */
    public static AdvertisingIdProvider getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdProvider.class) {
                if (instance == null) {
                    instance = new AdvertisingIdProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached GAID when it is allowed for the "gaid" key, otherwise an empty string.
     * An empty cache is filled from the stored "gaid" value.
     */
    public String getAdvertisingId() {
        // The "gaid" check runs before the cache, so a cached value is never returned while that
        // key is disallowed.
        if (!o_2.d().A("gaid")) {
            return "";
        }

        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }

        // An empty stored value leaves the cache empty, so the next call reads storage again.
        advertisingId = c_2.a(o_2.a()).a("gaid", "");
        return advertisingId;
    }

    public AdvertisingIdProvider(String mock) {
        this.advertisingId = "UnityScar" + mock;
    }
}
