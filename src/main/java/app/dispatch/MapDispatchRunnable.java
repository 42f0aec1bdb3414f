/*
 * Defers one of two static rc_2 calls that take a Map; mode 0 calls a and every other value calls
 * b when run() executes.
 */
package app.dispatch;

import com.inmobi.media.rc_2;

import java.util.Map;

public final class MapDispatchRunnable implements Runnable {
    // Selects which rc_2 callback run() invokes
    public final int mode;
    /**
     * The constructor stores the caller's reference, so changes made to that map before run()
     * executes are what the callback sees.
     */
    public final Map values;
    public final rc_2 target;

    @Override
    public final void run() {
        Map map = this.values;
        rc_2 target = this.target;
        switch (this.mode) {
            case 0:
                rc_2.a(target, map);
                return;
            default:
                rc_2.b(target, map);
                return;
        }
    }

    public MapDispatchRunnable(rc_2 target, Map map, int i) {
        this.mode = i;
        this.target = target;
        this.values = map;
    }
}
