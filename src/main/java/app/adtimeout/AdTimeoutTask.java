/*
 * Runs one of several timer jobs on a shared TimerTask, with the integer given at construction
 * choosing the branch in run() and deciding what type the target object is cast to. Type 0 drains
 * queued events under a lock and posts the batch to a Handler, and it cancels its Timer once a
 * tick finds nothing queued. Type 1 unregisters a callback, zeroes the timer state and runs the
 * delayed task. Types 2 and 3 forward to a callback or to a background executor. Every other value
 * treats the target as an ad whose init or load has timed out.
 */
package app.adtimeout;

import ads.auction.AdRequestState;
import ads.data.AdData;
import ads.events.AdUnitEventTracker;
import ads.instance.AdInstance;
import ads.load.LoadCallback;
import ads.loading.Loadable;
import ads.reporting.ConnectivityReporter;
import ads.state.AdState;

import android.os.AsyncTask;
import android.os.Handler;

import app.decode.util.AbstractDecoder;
import app.lifecycle.EventDispatcher;
import app.worker2.TaskRunnable;

import com.ironsource.mediationsdk.adunit.d.a.c;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.n0_2;
import com.ironsource.mediationsdk.z_2;

import events.queue.EventQueue;

import timer.DelayedTimer;
import timer.TimerCallback;

import util.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdTimeoutTask extends TimerTask {
    /**
     * Values 0 to 3 pick a fixed branch in run() and any other value reaches handleTimeout();
     * target must be of the type that branch casts to, or run() throws ClassCastException.
     */
    public final int taskType;
    public final Object target;

    public AdTimeoutTask(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    /**
     * Expects target to be AdData; does nothing when it has no loadable. Only an instance still in
     * INIT_IN_PROGRESS or LOADING is failed with error 1025, and any other state is reported as a
     * troubleshooting event instead.
     */
    private final void handleTimeout() {
        Loadable loadable = ((AdData) this.target).loadable;
        if (loadable != null) {
            AdInstance adInstance = (AdInstance) loadable;
            IronLog.INTERNAL.verbose(adInstance.log("state = " + adInstance.state + ", isBidder = " + adInstance.config.isBidder));
            // Elapsed time is taken before waiting on the lock, so it measures from startTime up
            // to the moment the timer fired.
            long elapsed = TimeUtils.elapsedSince(adInstance.startTime);
            synchronized (adInstance.lock) {
                c.a state = adInstance.state;
                // Checking the state and switching it to FAILED both happen under adInstance.lock,
                // so no other code holding that lock can change the state between the two steps.
                boolean inProgress = state == c.a.INIT_IN_PROGRESS || state == c.a.LOADING;
                if (inProgress) {
                    adInstance.state = c.a.FAILED;
                    AdUnitEventTracker adUnitEventTracker = adInstance.eventTracker;
                    if (adUnitEventTracker != null) {
                        adUnitEventTracker.loadHandler.onFailed(elapsed, 1025);
                        adInstance.eventTracker.loadHandler.onError(1025, elapsed, "time out");
                    }
                } else {
                    String str = String.format("unexpected timeout for %s, state - %s, error - %s", adInstance.describe(), adInstance.state, 1025);
                    AdUnitEventTracker tracker = adInstance.eventTracker;
                    if (tracker != null) {
                        ConnectivityReporter connectivityReporter = tracker.destroyHandler;
                        HashMap map = new HashMap();
                        map.put("reason", str);
                        connectivityReporter.report(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT, map);
                    }
                    // A timeout outside of init/load is only reported, the listener is not notified
                    return;
                }
            }
            ((LoadCallback) adInstance.loadListener).onLoadFailed(AbstractDecoder.createLoadError("time out"), adInstance);
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                AdRequestState adRequestState = (AdRequestState) this.target;
                ArrayList arrayList;
                // Draining the queue and cancelling the timer share the adContext lock, so code
                // that locks adContext sees either a live timer or a null settings field.
                synchronized (adRequestState.adContext) {
                    EventQueue eventQueue = (EventQueue) adRequestState.callback;
                    arrayList = new ArrayList();
                    eventQueue.drainTo(arrayList);
                    // The timer is stopped only after a tick that drained nothing; while events
                    // keep arriving it stays scheduled, and the null marks that no timer is
                    // running.
                    if (((Timer) adRequestState.settings) != null && arrayList.isEmpty()) {
                        ((Timer) adRequestState.settings).cancel();
                        adRequestState.settings = null;
                    }
                }
                // Posting happens outside the lock, and an empty batch posts nothing.
                if (!arrayList.isEmpty()) {
                    ((Handler) adRequestState.items).post(new TaskRunnable(arrayList, 12));
                }
                break;
            case 1:
                // Acts as a one-shot: the callback is taken off the dispatcher's listeners, both
                // timerState fields are set to 0, and only then does the delayed task run.
                DelayedTimer delayedTimer = (DelayedTimer) this.target;
                EventDispatcher eventDispatcher = delayedTimer.lifecycleSource;
                TimerCallback callback = delayedTimer.callback;
                CopyOnWriteArrayList listeners = eventDispatcher.listeners;
                if (listeners.contains(callback)) {
                    listeners.remove(callback);
                }
                n0_2 timerState = delayedTimer.timerState;
                timerState.a = 0L;
                timerState.b = 0L;
                delayedTimer.task.run();
                break;
            case 2:
                ((z_2) ((AdState) this.target).decisionCallback).d();
                break;
            case 3:
                LoadCallback loadCallback = (LoadCallback) this.target;
                IronLog.INTERNAL.verbose(loadCallback.buildLogMessage(null));
                // The timer thread only logs here; the callback's work runs on the AsyncTask
                // executor.
                AsyncTask.execute(new TaskRunnable(loadCallback, 21));
                break;
            default:
                handleTimeout();
                break;
        }
    }
}
