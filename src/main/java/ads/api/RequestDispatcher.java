/*
 * Turns each RequestSpec into a RequestTask that shares the collaborators given at construction,
 * then hands that task to the executor. The constructor reads the app id from the global
 * AppContextHolder, so that config must hold an id before a dispatcher is built.
 */
package ads.api;

import android.os.Handler;

import app.decode.util.AbstractDecoder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class RequestDispatcher {

    public final CacheManager cacheManager;
    public final Executor executor;
    public final Request requestFactory;

    public final Handler mainHandler;
    public final Executor scheduledExecutor;

    public final RequestConfig responseHandler;

    public final String appId;

    public RequestDispatcher(ScheduledExecutorService scheduledExecutor,
                      RequestConfig responseHandler,
                      Request requestFactory,
                      CacheManager cacheManager,
                      Handler mainHandler,
                      ExecutorService executor) {
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.responseHandler = responseHandler;
        this.requestFactory = requestFactory;
        this.cacheManager = cacheManager;
        this.mainHandler = mainHandler;

        String appId = AppContextHolder.instance.appConfig._appId;
        if (appId == null) {
            AbstractDecoder.throwUninitializedProperty("_appId");
            // Ends the branch even if the call returns, so appId is never stored as null.
            throw null;
        }
        this.appId = appId;
    }

    public void dispatch(final RequestSpec spec) {
        Logger2.e("Execute request: " + spec.endpoint);

        // A new task is built on every call, while the scheduled executor, handler, cache and
        // factory are shared by all of them.
        RequestTask requestTask = new RequestTask(
                scheduledExecutor,
                responseHandler,
                requestFactory,
                cacheManager,
                mainHandler,
                spec);

        // Whether the request runs on another thread depends on the executor that was passed in.
        executor.execute(requestTask);
    }
}
