/*
 * Single shared h1_2 subclass named "protected_and_package" that overrides the comparison, the
 * display text and c(). It differs from the package variant by returning null in one case.
 */
package app.visibility;

import java.util.Map;

import app.decode.util.AbstractDecoder;
import kotlin.reflect.jvm.internal.impl.descriptors.b1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.c1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.g1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2;
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2;

public final class ProtectedAndPackageVisibility extends h1_2 {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    public ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override public final Integer a(h1_2 h1_2Var) {
        AbstractDecoder.requireParameter(h1_2Var, "visibility");
        // Equality here goes through equalsNullSafe rather than identity, so 0 is returned for any
        // argument that helper treats as equal.
        if (AbstractDecoder.equalsNullSafe(this, h1_2Var)) {
            return 0;
        }
        // Against y0_2.c the comparison yields null instead of a number, so callers must handle a
        // null result.
        if (h1_2Var == y0_2.c) {
            return null;
        }
        Map visibilities = g1_2.a;
        return h1_2Var == b1_2.c || h1_2Var == c1_2.c ? 1 : -1;
    }

    @Override public final String b() {
        return "protected/*protected and package*/";
    }

    @Override public final h1_2 c() {
        return d1_2.c;
    }
}
