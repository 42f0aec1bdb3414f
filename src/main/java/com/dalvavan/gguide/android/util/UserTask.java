/*
 * Runs doInBackground on a shared cached thread pool after calling onPreExecute on the caller's
 * thread. The result is then posted to a main-looper handler, which calls onPostExecute unless
 * cancel came first. mStatus goes to RUNNING in execute and to FINISHED either on the main thread
 * after the work or at once in cancel, so each instance executes at most once.
 */
package com.dalvavan.gguide.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background task: onPreExecute and onPostExecute run on the main thread, doInBackground on a
 * worker thread. A cancelled task does not get onPostExecute.
 */
public abstract class UserTask<Params, Progress, Result> {

    /**
     * PENDING until execute, RUNNING until the result is delivered or the task is cancelled.
     */
    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private volatile Status mStatus = Status.PENDING;

    private volatile boolean mCancelled;

    private Future<?> mFuture;

    public final Status getStatus() {
        return mStatus;
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    /**
     * Must be called on the main thread, once per task.
     */
    public final UserTask<Params, Progress, Result> execute(final Params... params) {
        // Status never returns to PENDING, so a second execute throws, as does execute after
        // cancel.
        if (mStatus != Status.PENDING) {
            throw new IllegalStateException("Cannot execute task: status is " + mStatus);
        }
        mStatus = Status.RUNNING;
        onPreExecute();
        mFuture = sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                final Result result;
                try {
                    result = doInBackground(params);
                } catch (RuntimeException e) {
                    sHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mStatus = Status.FINISHED;
                        }
                    });
                    // Rethrowing stores the exception in the Future; onPostExecute is skipped, but
                    // the status still becomes FINISHED on the main thread.
                    throw e;
                }
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, so a cancel that lands after doInBackground
                        // returns still suppresses onPostExecute.
                        if (!mCancelled) {
                            onPostExecute(result);
                        }
                        mStatus = Status.FINISHED;
                    }
                });
            }
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        mStatus = Status.FINISHED;
        // True when execute never ran; otherwise Future.cancel decides, returning false if the
        // work already completed.
        return mFuture == null || mFuture.cancel(mayInterruptIfRunning);
    }
}
