/*
 * Declares two-way conversion between objects and JSON text, with deserialization guided by a
 * reflective Type.
 */
package app.ad.bridge;

import java.lang.reflect.Type;

public interface JsonConverter {
    String serialize(Object value);

    Object deserialize(String json, Type type);
}
