/*
 * Gathers the String elements of an array argument and, when a is called, passes them as one
 * String[] to the subclass's consumeStrings; non-String, enum and nested-array elements are
 * dropped.
 */
package kotlin.metadata.reader;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.kotlin.v_2;

public abstract class StringCollectingVisitor implements v_2 {

    /**
     * Never cleared, so a repeated call to a passes all strings collected so far.
     */
    public final ArrayList values = new ArrayList();

    public abstract void consumeStrings(String[] values);

    @Override
    public final void b(Object value) {
        if (value instanceof String) values.add(value);
    }

    @Override
    public final void a() {
        consumeStrings((String[]) values.toArray(new String[0]));
    }

    @Override
    public final void c(kotlin.reflect.jvm.internal.impl.name.a enumClassId,
            kotlin.reflect.jvm.internal.impl.name.g enumEntryName) {

    }

    @Override
    public final void d(kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 arrayValue) {

    }
}
