/*
 * Listener that measures milliseconds between a reset and an elapsed event from EventDispatcher
 * and hands the result to an a0_2 callback by setting its c field and calling run. It joins the
 * shared listener list only when IronsourceLifecycleProvider.c is true.
 */
package app.lifecycle;

import com.ironsource.lifecycle.IronsourceLifecycleProvider;
import com.ironsource.mediationsdk.a0_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UsageTimer implements UsageListener {
    public final a0_2 callback;

    public long reportElapsed;

    public UsageTimer(a0_2 callback) {
        this.callback = callback;
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        if (IronsourceLifecycleProvider.c) {
            CopyOnWriteArrayList<UsageListener> l = dispatcher.listeners;
            // The contains check keeps a timer from being listed twice.
            if (!l.contains(this)) {
                l.add(this);
            }
        }
        reportElapsed = System.currentTimeMillis();
    }

    @Override
    public final void onReset() {
        reportElapsed = System.currentTimeMillis();
    }

    @Override
    public final void onElapsed() {
        // Example: a reset at 1000 and an elapsed event at 4500 give c = 3500; with no onReset the
        // start point is construction time.
        Long elapsed = System.currentTimeMillis() - reportElapsed;
        a0_2 task = callback;
        task.c = elapsed;
        task.run();
    }
}
