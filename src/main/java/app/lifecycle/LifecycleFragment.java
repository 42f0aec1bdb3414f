/*
 * Fragment whose lifecycle callbacks feed the shared counters of the EventDispatcher held in
 * tracker.target. The first resume and the first start each clear the matching pending flag set by
 * LifecycleDispatchTask action 0 and queue action 2 or action 1. onPause and onStop only call
 * super and change no counter. Clearing tracker in onDestroy makes every later callback skip its
 * work.
 */
package app.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import com.ironsource.lifecycle.e_2;

import app.ad.bridge.BridgeHandler;

/**
 * 단일 Fragment클래스(state 변화감지용)
 */
public final class LifecycleFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Must be set before the lifecycle callbacks run for them to do anything, and its target is
     * cast to EventDispatcher, so it must hold one.
     */
    public BridgeHandler tracker;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BridgeHandler tracker = this.tracker;
        if (tracker != null) {
            getActivity();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        tracker = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BridgeHandler tracker = this.tracker;
        if (tracker != null) {
            getActivity();
            EventDispatcher dispatcher = (EventDispatcher) tracker.target;
            // Only the step to exactly 1 acts, so further resumes do nothing unless the count is
            // lowered elsewhere; with no resume dispatch pending, pendingAction is passed to
            // removeCallbacks instead.
            if (++dispatcher.resumeCount == 1) {
                if (dispatcher.resumeDispatchPending) {
                    com.ironsource.environment.thread.a.b(0L, new LifecycleDispatchTask(dispatcher, 2));
                    dispatcher.resumeDispatchPending = false;
                    dispatcher.lifecycleState = e_2.c;
                } else {
                    com.ironsource.environment.thread.a.b.removeCallbacks(dispatcher.pendingAction);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BridgeHandler tracker = this.tracker;
        if (tracker != null) {
            getActivity();
            EventDispatcher dispatcher = (EventDispatcher) tracker.target;
            // Because && evaluates left to right, the increment always happens; action 1 is queued
            // only on the first start while a start dispatch is pending.
            if (++dispatcher.startCount == 1 && dispatcher.startDispatchPending) {
                com.ironsource.environment.thread.a.b(0L, new LifecycleDispatchTask(dispatcher, 1));
                dispatcher.startDispatchPending = false;
                dispatcher.lifecycleState = e_2.b;
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
