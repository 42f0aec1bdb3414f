/*
 * Mutable entry ordered only by timestampUs through Util.compareLong, so entries with equal
 * timestamps but different durations compare as 0. heapIndex is not set here.
 */
package media.net;

import com.google.android.exoplayer2.util.Util;

public final class TimedEntry implements Comparable {
    public int heapIndex;
    public long timestampUs;
    public long durationUs;

    public TimedEntry(long timestamp, long duration) {
        this.timestampUs = timestamp;
        this.durationUs = duration;
    }

    @Override
    public final int compareTo(Object o) {
        TimedEntry other = (TimedEntry) o;
        return Util.compareLong(this.timestampUs, other.timestampUs);
    }
}
