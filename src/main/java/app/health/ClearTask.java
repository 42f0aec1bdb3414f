/*
 * Runnable that calls ValueHolder.clear with a reset flag chosen by selector: 0 passes false, and
 * any other value passes true.
 */
package app.health;

public final class ClearTask implements Runnable {

    public final int selector;

    public ClearTask(ValueHolder holder, int selector) {
        this.selector = selector;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ValueHolder.clear(null, false);
                return;
            default:
                ValueHolder.clear(null, true);
                return;
        }
    }
}
