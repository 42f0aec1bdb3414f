/*
 * Immutable value holding two ints and a boolean, all fixed by the constructor and read directly
 * as public final fields.
 */
package app.campaign;

public final class IntPairFlag {

    public final int first;

    public final int second;

    public final boolean flag;

    public IntPairFlag(int first, int second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
