/*
 * Read side of a property delegate, returning the value for an owner and property.
 */
package app.property;

import kotlin.reflect.KProperty;

public interface PropertyReader {
    Object getValue(Object thisRef, KProperty<?> property);
}
