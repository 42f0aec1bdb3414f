/*
 * Keeps a deque of frames and a deque of times, plus two flags and a last timestamp; drain returns
 * its argument unchanged when both deques are empty.
 */
package media.decode;

import com.mbridge.msdk.foundation.b.a.b_2;

import java.util.ArrayDeque;

public final class DeferredQueue {
    public final ArrayDeque pendingFrames = new ArrayDeque();

    public final ArrayDeque pendingTimes = new ArrayDeque();
    public boolean released = false;
    public boolean enabled = true;
    public long lastTimestamp = 0;

    /**
     * Example: drain(5000) with both deques empty returns 5000.
     */
    public final long drain(long timestamp) {
        if (this.pendingTimes.isEmpty()) {
            pendingTimes.clear();
            if (pendingFrames.isEmpty()) {
                return timestamp;
            }
            b_2.t(pendingFrames.peekFirst());
            throw null;
        }
        b_2.t(pendingTimes.peekLast());
        throw null;
    }
}
