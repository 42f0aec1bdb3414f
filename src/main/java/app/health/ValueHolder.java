/*
 * Base holding a nullable Long; clear() sets it to null only when resetValue is true.
 */
package app.health;

public abstract class ValueHolder {
    public Long value;

    public static void clear(ValueHolder holder, boolean resetValue) {
        if (resetValue) {
            holder.value = null;
        }

        holder.getClass();
        throw null;
    }
}
