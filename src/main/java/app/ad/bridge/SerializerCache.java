/*
 * Caches values per serial descriptor in a two-level concurrent map: the outer map is keyed by
 * descriptor, each inner map by one fixed key read from a static field. getCached only reads,
 * returning null on a miss. getOrPut calls it first and, on a miss, invokes the provider, requires
 * a non-null result, creates the inner map if needed and stores the value.
 */
package app.ad.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.decode.util.AbstractDecoder;
import app.function.Action;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerCache {
    /**
     * Maps each descriptor to an inner map from the fixed key to the cached value.
     */
    public final ConcurrentHashMap cache;

    public SerializerCache(int mode) {
        // Mode 1 uses a map sized for a single entry.
        if (mode != 1) {
            // Any mode other than 1 gets the default initial capacity.
            this.cache = new ConcurrentHashMap();
            return;
        }
        this.cache = new ConcurrentHashMap(1);
    }

    public final Object getCached(SerialDescriptor descriptor) {
        Object result;
        // getOrPut reads the same static key, so both methods address the same inner entry.
        com.google.common.reflect.v_2 deserializer = kotlinx.serialization.json.internal.k_2.a_4;
        AbstractDecoder.checkParameterNotNull(descriptor, "descriptor");
        ConcurrentHashMap map = this.cache;
        Map serializers = (Map) map.get(descriptor);
        if (serializers != null) {
            result = serializers.get(deserializer);
        } else {
            result = null;
        }
        return result;
    }

    public final Object getOrPut(SerialDescriptor descriptor, Action provider) {
        com.google.common.reflect.v_2 deserializer = kotlinx.serialization.json.internal.k_2.a_4;
        AbstractDecoder.checkParameterNotNull(descriptor, "descriptor");
        Object cached = getCached(descriptor);
        if (cached != null) {
            return cached;
        }
        // The provider runs only on a miss, and its result is checked for null before anything is
        // stored.
        Object value = provider.invoke();
        AbstractDecoder.checkParameterNotNull(value, "value");
        ConcurrentHashMap map = this.cache;
        Map serializers = (Map) map.get(descriptor);
        if (serializers == null) {
            // Inner maps are sized for one entry, matching the single key stored in them.
            serializers = new ConcurrentHashMap(1);
            map.put(descriptor, serializers);
        }
        serializers.put(deserializer, value);
        return value;
    }

}
