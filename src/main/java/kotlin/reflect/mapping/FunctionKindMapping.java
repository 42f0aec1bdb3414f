/*
 * Maps each FunctionClassKind ordinal to a fixed case number from 1 to 4, so a switch can branch
 * on an int.
 */
package kotlin.reflect.mapping;

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind;

public abstract class FunctionKindMapping {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$functions$FunctionClassKind;

    static {
        // Sized to the enum's constant count, so any constant not set below keeps 0.
        int[] ordinals = new int[FunctionClassKind.values().length];
        ordinals[FunctionClassKind.Function.ordinal()] = 1;
        ordinals[FunctionClassKind.KFunction.ordinal()] = 2;
        ordinals[FunctionClassKind.SuspendFunction.ordinal()] = 3;
        ordinals[FunctionClassKind.KSuspendFunction.ordinal()] = 4;
        $SwitchMap$kotlin$reflect$jvm$internal$impl$builtins$functions$FunctionClassKind = ordinals;
    }
}
