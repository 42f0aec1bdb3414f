/*
 * Packs a Callback, a Y9 value and a mode into one Runnable, so one class can defer any of three
 * static calls; run() picks the call by mode.
 */
package app.dispatch;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import functions.Callback;

public final class EventDispatchRunnable implements Runnable {
    // Selects which callback run() invokes
    public final int mode;
    public final Y9 data;
    public final Callback target;

    @Override
    public final void run() {
        Y9 y9 = this.data;
        Callback callback = this.target;
        // Mode 0 goes to V9.a and mode 1 to Y9.b; any other value, negatives included, falls to
        // Y9.a.
        switch (this.mode) {
            case 0:
                V9.a(callback, y9);
                return;
            case 1:
                Y9.b(callback, y9);
                return;
            default:
                Y9.a(callback, y9);
                return;
        }
    }

    public EventDispatchRunnable(Callback callback, Y9 y9, int i) {
        this.mode = i;
        this.target = callback;
        this.data = y9;
    }
}
