/*
 * Builds threads named with a fixed prefix and a running number, so one factory names its threads
 * #1, #2, #3 in creation order.
 */
package ads.api;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChartboostThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Chartboost Thread #");
        // getAndIncrement is atomic, so concurrent calls never share a number.
        stringBuilder.append(this.threadCounter.getAndIncrement());
        return new Thread(runnable, stringBuilder.toString());
    }
}
