/*
 * Immutable pair of a function-class kind and an arity. Its equality and hashing are by value, so
 * it can serve as a map key or set element.
 */
package kotlin.reflect.mapping;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

public final class KindWithArity {
    public final FunctionClassKind kind;
    public final int arity;

    public KindWithArity(FunctionClassKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KindWithArity)) {
            return false;
        }
        KindWithArity kindWithArity = (KindWithArity) other;
        // Kinds are enum constants, so an identity check is enough.
        if (this.kind != kindWithArity.kind) {
            return false;
        }
        return this.arity == kindWithArity.arity;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix: a kind hash of 10 with arity 2 gives 312. Requires a
        // non-null kind.
        return (this.kind.hashCode() * 31) + this.arity;
    }

    @Override
    public final String toString() {
        return "KindWithArity(kind=" + this.kind + ", arity=" + this.arity + ')';
    }
}
