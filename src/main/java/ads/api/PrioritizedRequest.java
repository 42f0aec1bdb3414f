/*
 * Represents one queued request that shares an active-request counter and a pending-result slot
 * with other requests. The constructor increments the shared counter. dispatch decrements it, and
 * when the counter reaches zero, or interruption is not allowed, it takes the pending result
 * atomically and runs it on the given executor. compareTo orders requests by the integer from
 * their priority provider, lower first.
 */
package ads.api;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.chartboost.sdk.impl.o7_2;

public final class PrioritizedRequest implements Comparable {
    public final CacheManager cacheManager;
    public final o7_2 priorityProvider;
    public final String description;
    public final String url;
    public final String localFilePath;
    public final AtomicInteger activeRequestCount;
    public final AtomicReference pendingResult;
    public final long enqueuedAtNanos;
    public final AtomicInteger queueSize;
    public final String requester;

    public PrioritizedRequest(
            final CacheManager cacheManager,
            final o7_2 priorityProvider,
            final String description,
            final String url,
            final String localFilePath,
            final AtomicInteger activeRequestCount,
            final AtomicReference pendingResult,
            final long enqueuedAtNanos,
            final AtomicInteger queueSize,
            final String requester
    ) {
        this.cacheManager = cacheManager;
        this.priorityProvider = priorityProvider;
        this.description = description;
        this.url = url;
        this.localFilePath = localFilePath;
        this.activeRequestCount = activeRequestCount;
        this.pendingResult = pendingResult;
        this.enqueuedAtNanos = enqueuedAtNanos;
        this.queueSize = queueSize;
        this.requester = requester;
        // Each constructed request adds one to the shared counter, and each dispatch takes one
        // away.
        activeRequestCount.incrementAndGet();
    }

    public final void dispatch(final Executor threadPool, final boolean allowInterrupt) {
        // Example: two requests share a counter at 2. Dispatching the first with allowInterrupt
        // true brings it to 1 and runs nothing; dispatching the second brings it to 0 and runs the
        // pending result. With allowInterrupt false, the first dispatch already runs it.
        if (activeRequestCount.decrementAndGet() == 0 || !allowInterrupt) {
            // getAndSet(null) lets only one dispatch take a given pending result, even when
            // several requests share the slot.
            final PendingResult pendingNow = (PendingResult) pendingResult.getAndSet(null);
            if (pendingNow != null) {
                final TimeUnit unit = TimeUnit.NANOSECONDS;
                cacheManager.getClass();
                unit.toMillis(System.nanoTime() - enqueuedAtNanos);
                queueSize.get();
                threadPool.execute(new DispatchTask(pendingNow, allowInterrupt));
            }
        }
    }

    @Override
    public final int compareTo(final Object other) {
        final PrioritizedRequest otherRequest = (PrioritizedRequest) other;
        // Negative when this request's priority value is smaller, so sorting places it first.
        return priorityProvider.b() - otherRequest.priorityProvider.b();
    }
}
