package app.ad.bridge;

import java.util.HashMap;

/**
 * Map helpers of the app.
 */
public final class i_2 {
    /**
     * A new mutable HashMap holding the single pair key → value.
     */
    public static HashMap k(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
