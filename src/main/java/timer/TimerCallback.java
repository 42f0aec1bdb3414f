/*
 * Lifecycle listener that stops a DelayedTimer in the background and restarts it in the
 * foreground, keeping the time that was left when it paused.
 */
package timer;

import app.adtimeout.AdTimeoutTask;
import app.lifecycle.LifecycleListener;

import com.ironsource.mediationsdk.n0_2;

import java.util.Timer;

public final class TimerCallback implements LifecycleListener {
    public TimerCallback(DelayedTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public void onForeground() {
        // Push the deadline forward by the time spent in background, then reschedule
        n0_2 state = this.timer.timerState;
        long millis = System.currentTimeMillis();
        // The remainder at pause (a - b) is added to now, e.g. a deadline of 10,000 paused at
        // 7,000 and resumed at 20,000 becomes 23,000, leaving 3,000.
        state.a = millis + (state.a - state.b);
        // A deadline already past at pause gives a negative remainder, which is clamped to 0 so
        // the task fires immediately.
        millis = Math.max(0, this.timer.timerState.a - System.currentTimeMillis());
        Object object = this.timer.lock;
        synchronized (object) {
            this.timer.cancelTimer();
            this.timer.timer = new Timer();
            this.timer.timer.schedule(new AdTimeoutTask(this.timer, 1), millis);
        }
    }

    @Override
    public void onBackground() {
        // Records the pause moment that onForeground uses, then stops the running timer.
        this.timer.timerState.b = System.currentTimeMillis();
        this.timer.cancelTimer();
    }

    public final DelayedTimer timer;
}
