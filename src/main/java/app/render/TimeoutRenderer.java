/*
 * Web-view RenderTask that races the render against a timer. Load schedules a DispatchTask on a
 * shared scheduler to fail the render after config.style milliseconds, then attaches the web
 * engine with a ConnectionHolder carrying this renderer and the chain listener. Fail reports one
 * error. It stops early if the chain's owner flag is set or this renderer has already failed.
 * Otherwise it cancels the timer, records the error, then either hands over to the next renderer
 * in the chain or calls the final callback's onFailed. Release destroys the engine and cancels any
 * pending timer.
 */
package app.render;

import android.content.Context;

import app.ad.web.render.WebRenderer;

import chain.RenderChain;

import connection.ConnectionHolder;

import executor.ThreadPools;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutRenderer implements RenderTask {
    public final Context context;
    public final NativeAdConfig config;
    /**
     * Set by the first fail that gets through, so a timeout and a render error are not both
     * reported.
     */
    public final AtomicBoolean cancelled;
    /**
     * Null until load schedules it, and set back to null once cancelled.
     */
    public ScheduledFuture timeoutFuture;
    public final WebRenderer renderer;

    public TimeoutRenderer(Context context, NativeAdConfig config, com.bytedance.sdk.openadsdk.core.nativeexpress.p webEngine, RenderListener webListener) {
        this.context = context;
        this.config = config;
        this.cancelled = new AtomicBoolean(false);
        this.renderer = webEngine;
        webEngine.a(webListener);
    }

    @Override // app.render.RenderTask
    public final void load(GenreListAdapter2 listener) {
        app.render.NativeAdConfig config = this.config;
        int timeoutMs = config.style;
        // A negative value fails at once with 107 and starts neither the timer nor the engine; 0
        // schedules the timeout with no delay.
        if (timeoutMs < 0) {
            fail(listener, 107);
        } else {
            this.timeoutFuture = ThreadPools.getScheduler().schedule(new DispatchTask(this, 1, listener, 0), timeoutMs, TimeUnit.MILLISECONDS);
            ConnectionHolder renderInterceptor2 = new ConnectionHolder(this, listener, 2);
            this.renderer.attach(renderInterceptor2);
        }
    }

    @Override
    public final void hide() {
        this.renderer.hide();
    }

    public final void cancelTimeout() {
        try {
            Future timeout = this.timeoutFuture;
            // Passing false lets a timeout task that is already running finish.
            if (timeout != null && !timeout.isCancelled()) {
                Future future = this.timeoutFuture;
                future.cancel(false);
                this.timeoutFuture = null;
            }
            // Logged even when no timer was pending.
            com.bytedance.sdk.component.utils.m_2.a("RenderInterceptor", "WebView Render cancel timeout timer");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        this.renderer.destroy();
        this.cancelTimeout();
    }

    public final void fail(GenreListAdapter2 adapter, int error) {
        app.render.NativeAdConfig config = null;
        RenderChain chain = (RenderChain) adapter;
        // When the chain owner's flag is already true, nothing is reported or changed.
        if (((AtomicBoolean) chain.owner).get()) {
            return;
        }

        // Only the first failure proceeds; if the timeout task and a render error race, the later
        // one returns here.
        if (!this.cancelled.compareAndSet(false, true)) {
            return;
        }
        this.cancelTimeout();
        config = this.config;
        config.trackingInfo.reportError(error);
        // When another renderer follows this one in the chain, the failure goes to it rather than
        // to the callback.
        if (chain.isNotLast(this)) {
            chain.notifyNext(this);
        } else {
            app.render.RenderCallback callback = (app.render.RenderCallback) chain.sink;
            if (callback != null) {
                callback.onFailed(error);
            } else {
                // With no callback this clears its cancelled mark before returning, so a later
                // failure is handled again.
                this.cancelled.set(false);
                return;
            }
        }
        // Stays set once the failure has been handed on.
        this.cancelled.getAndSet(true);
    }

    @Override
    public final void show() {
        this.renderer.show();
    }
}
