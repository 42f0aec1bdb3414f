/*
 * Schedules a one-shot AdTimeoutTask whose countdown stops while the lifecycle source is in the
 * background. timerState.a holds the absolute deadline and timerState.b the moment of pausing.
 * TimerCallback, registered with the EventDispatcher, cancels the timer on background and
 * reschedules the remainder on foreground. Scheduling and cancelling share lock, and each new
 * Timer is created only after the previous one is cancelled.
 */
package timer;

import android.util.Log;

import com.ironsource.lifecycle.IronsourceLifecycleProvider;
import com.ironsource.mediationsdk.n0_2;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import app.adtimeout.AdTimeoutTask;
import app.lifecycle.EventDispatcher;

public final class DelayedTimer {
    public DelayedTimer(Runnable runnable, EventDispatcher lifecycleSource, n0_2 timerState) {
        super();
        this.timer = null;
        this.lock = new Object();
        this.callback = new TimerCallback(this);
        this.task = runnable;
        this.lifecycleSource = lifecycleSource;
        this.timerState = timerState;
    }

    public void scheduleTimer(long delayMillis) {
        // A zero delay is accepted and fires right away; a negative delay is logged and ignored
        // without touching any state.
        if (delayMillis < 0) {
            Log.d("b", "cannot start timer with delay < 0");
            return;
        }

        EventDispatcher lifecycleSource = this.lifecycleSource;
        TimerCallback callback = this.callback;

        if (IronsourceLifecycleProvider.c && callback != null) {
            CopyOnWriteArrayList listeners = lifecycleSource.listeners;
            // The contains check keeps repeated schedules from registering the callback more than
            // once.
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
        }

        n0_2 timerState = this.timerState;

        // The deadline is absolute, e.g. a delay of 5,000 at time 100,000 gives 105,000, so a
        // later resume can work out the time left.
        timerState.a = System.currentTimeMillis() + delayMillis;
        // In background only the pause time is recorded; the callback reschedules on foreground
        if (lifecycleSource.state == com.ironsource.lifecycle.e_2.e) {
            timerState.b = System.currentTimeMillis();
            return;
        }
        Object object = this.lock;
        synchronized (object) {
            // A java.util.Timer cannot be reused after cancel, so any running timer is cancelled
            // and a fresh one is created.
            this.cancelTimer();
            this.timer = new Timer();
            this.timer.schedule(new AdTimeoutTask(this, 1), delayMillis);
        }
    }

    /**
     * Does nothing when no timer is running; otherwise it discards the pending task and clears the
     * field.
     */
    public void cancelTimer() {
        Object object = this.lock;
        synchronized (object) {
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
        }
    }

    public final Runnable task;
    public final TimerCallback callback;
    public final n0_2 timerState;
    public Timer timer;
    public final EventDispatcher lifecycleSource;
    public final Object lock;
}
