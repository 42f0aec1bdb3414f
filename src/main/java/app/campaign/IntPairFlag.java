package app.campaign;

/**
 * Immutable triple of two ints and a flag, each fixed at construction.
 */
public final class IntPairFlag {

    public final int first;

    public final int second;

    public final boolean flag;

    public IntPairFlag(int i, int i2, boolean z) {
        this.first = i;
        this.second = i2;
        this.flag = z;
    }
}
