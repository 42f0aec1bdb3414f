package app.ad.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Builds the small parameter maps the behavior logs carry.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    /**
     * A map of the given keys and values, taken in pairs (key, value, key, value ...), in that
     * order.
     */
    public static HashMap mapOf(Object... keysAndValues) {
        HashMap map = new LinkedHashMap();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
