/*
 * Gathers string keys mapped to JsonElement values and wraps them in a kotlinx JsonObject. An
 * argument of 1 keeps keys in insertion order; any other value uses an unordered HashMap.
 */
package app.worker2;

import java.util.HashMap;
import java.util.LinkedHashMap;

import app.decode.util.AbstractDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class JsonBuilder {
    public final HashMap entries;

    public JsonBuilder(final int n) {
        if (n != 1) {
            this.entries = new HashMap();
        }
        else {
            this.entries = new LinkedHashMap();
        }
    }

    public final JsonObject build() {
        return new JsonObject(this.entries);
    }

    public final JsonElement put(final String s, final JsonElement item) {
        // A null key is rejected before anything is stored.
        AbstractDecoder.checkParameterNotNull(s, "key");
        // Returns the value this key held before, or null if it was new.
        return (JsonElement) this.entries.put(s, item);
    }
}
