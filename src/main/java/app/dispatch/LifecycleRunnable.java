/*
 * Wraps a w5_2 target and a mode so one Runnable class can defer any of four static w5_2 calls;
 * run() picks the call by mode.
 */
package app.dispatch;

import com.inmobi.media.w5_2;

public final class LifecycleRunnable implements Runnable {
    // Selects which w5_2 callback run() invokes
    public final int mode;
    public final w5_2 target;

    @Override
    public final void run() {
        w5_2 target = this.target;
        int i = this.mode;
        // Modes 0, 1 and 2 reach c, d and b; every other value reaches e.
        if (i == 0) {
            w5_2.c(target);
        } else if (i == 1) {
            w5_2.d(target);
        } else if (i != 2) {
            w5_2.e(target);
        } else {
            w5_2.b(target);
        }
    }

    public LifecycleRunnable(w5_2 target, int i) {
        this.mode = i;
        this.target = target;
    }
}
