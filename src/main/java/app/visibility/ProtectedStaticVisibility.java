/*
 * Single shared h1_2 subclass named "protected_static" that overrides only the display text and
 * c(), so its comparison is whatever h1_2 provides.
 */
package app.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.d1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2;

public final class ProtectedStaticVisibility extends h1_2 {
    public static final ProtectedStaticVisibility instance = new ProtectedStaticVisibility();

    public ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override public final String b() {
        return "protected/*protected static*/";
    }

    @Override public final h1_2 c() {
        return d1_2.c;
    }
}
