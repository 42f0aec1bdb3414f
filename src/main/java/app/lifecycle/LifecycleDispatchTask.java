/*
 * Runnable that carries out one step of EventDispatcher's lifecycle handling, chosen by an integer
 * action code. It either rechecks the dispatcher's resume and start counters and queues more tasks
 * of this same class, or walks the dispatcher's listener list. Tasks of this class are created by
 * LifecycleFragment and by action 0 itself.
 */
package app.lifecycle;

import com.ironsource.lifecycle.e_2;

public final class LifecycleDispatchTask implements Runnable {
    /**
     * Selects the branch in run: 0 checks the counters and queues follow-up tasks, 1 calls onReset
     * on each listener, and 4 or any other unmatched value calls onElapsed.
     */
    public final int action;
    public final EventDispatcher owner;

    public LifecycleDispatchTask(EventDispatcher owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int action = this.action;
        EventDispatcher dispatcher = owner;
            switch (action) {
                case 0:
                    // With no resume counted, a resume dispatch is marked pending and action 3 is
                    // queued; LifecycleFragment.onResume then sees the flag on the next first
                    // resume and queues action 2.
                    if (dispatcher.resumeCount == 0) {
                        dispatcher.resumeDispatchPending = true;
                        com.ironsource.environment.thread.a.b(0L, new LifecycleDispatchTask(dispatcher, 3));
                        dispatcher.lifecycleState = e_2.d;
                    }
                    // This check must follow the first one because resumeDispatchPending may have
                    // just been set above, so with both counters at 0 a single run queues action 3
                    // and then action 4 and leaves the state at e_2.e.
                    if (dispatcher.startCount == 0 && dispatcher.resumeDispatchPending) {
                        com.ironsource.environment.thread.a.b(0L, new LifecycleDispatchTask(dispatcher, 4));
                        dispatcher.startDispatchPending = true;
                        dispatcher.lifecycleState = e_2.e;
                    }
                    return;
                // Action 1 is queued by LifecycleFragment.onStart on the first start while a start
                // dispatch is pending; each listener restarts its measurement, for example
                // UsageTimer's clock.
                case 1:
                    for (UsageListener obj : dispatcher.listeners) {
                        obj.onReset();
                    }
                    return;
                case 2:
                    for (UsageListener obj : dispatcher.listeners) {
                    }
                    return;
                case 3:
                    for (UsageListener obj : dispatcher.listeners) {
                    }
                    return;
                // Action 4, queued by action 0, and any code not listed above land here, so
                // UsageTimer reports the time since its last reset.
                default:
                    for (UsageListener obj : dispatcher.listeners) {
                        obj.onElapsed();
                    }
                    return;
            }

    }
}
