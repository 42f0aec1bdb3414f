/*
 * Runnable base ordered by priority, default 5, in which a higher priority sorts first.
 */
package app.tracking2;

import java.util.UUID;

public abstract class PriorityTask implements Runnable, Comparable {
    public int priority = 5;

    public PriorityTask() {
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object object) {
        app.tracking2.PriorityTask _this = this;
        app.tracking2.PriorityTask other = (app.tracking2.PriorityTask) object;
        // Reversed comparison: priority 8 against 5 gives -1, so a PriorityQueue hands out the 8
        // task first.
        return _this.priority < other.priority ? 1 : _this.priority > other.priority ? -1 : 0;
    }
}
