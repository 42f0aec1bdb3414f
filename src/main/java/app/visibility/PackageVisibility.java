/*
 * Single shared h1_2 subclass created with the name "package"; it overrides the comparison, the
 * display text and the c() result.
 */
package app.visibility;

import java.util.Map;

import app.decode.util.AbstractDecoder;
import kotlin.reflect.jvm.internal.impl.descriptors.b1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.c1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.g1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2;

public final class PackageVisibility extends h1_2 {
    public static final PackageVisibility instance = new PackageVisibility();

    public PackageVisibility() {
        super("package", false);
    }

    /**
     * Returns 0 when the argument is this same instance, 1 when it is b1_2.c or c1_2.c, and -1 for
     * every other value; it never returns null.
     */
    @Override public final Integer a(h1_2 h1_2Var) {
        AbstractDecoder.requireParameter(h1_2Var, "visibility");
        if (this == h1_2Var) {
            return 0;
        }
        Map visibilities = g1_2.a;
        if (h1_2Var == b1_2.c || h1_2Var == c1_2.c) {
            return 1;
        }
        return -1;
    }

    @Override public final String b() {
        return "public/*package*/";
    }

    @Override public final h1_2 c() {
        return d1_2.c;
    }
}
