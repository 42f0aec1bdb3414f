package startup;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Holds the presenter of a background load and lets the loading thread wait, once, until the load
 * it started reports back.
 */
public final class CountdownLatch {
    public final Object presenter;
    private final CountDownLatch latch = new CountDownLatch(1);

    public CountdownLatch(Object presenter) {
        this.presenter = presenter;
    }

    public void countDown() {
        latch.countDown();
    }

    /** Waits at most timeoutMillis; returns false when the time ran out first. */
    public boolean await(long timeoutMillis) {
        try {
            return latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
