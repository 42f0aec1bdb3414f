/*
 * Defers one of two static v8_2 calls on a stored target; run() calls b when mode is 0 and a for
 * every other value.
 */
package app.dispatch;

import com.inmobi.media.v8_2;

public final class VisibilityRunnable implements Runnable {
    // Selects which v8_2 callback run() invokes
    public final int mode;
    public final v8_2 target;

    @Override
    public final void run() {
        v8_2 target = this.target;
        int i = this.mode;
        if (i == 0) {
            v8_2.b(target);
        } else {
            v8_2.a(target);
        }
    }

    public VisibilityRunnable(v8_2 target, int i) {
        this.mode = i;
        this.target = target;
    }
}
