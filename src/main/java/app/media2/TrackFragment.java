/*
 * Immutable record pairing a track's id, index, flags, timescale, duration and sample flags with
 * the EventTracker and SampleSizeTable given to it; the constructor only stores its arguments.
 */
package app.media2;

public final class TrackFragment {
    public final int index;
    public final int duration;

    public final int sampleFlags;
    public final int trackId;
    public final SampleSizeTable sampleTable;
    public final int flags;
    public final int timescale;
    public final EventTracker tracker;

    public TrackFragment(EventTracker tracker, int trackId, int index, int flags, int timescale, int duration, SampleSizeTable sampleTable, int sampleFlags) {
        this.tracker = tracker;
        this.trackId = trackId;
        this.index = index;
        this.flags = flags;
        this.timescale = timescale;
        this.duration = duration;
        this.sampleTable = sampleTable;
        this.sampleFlags = sampleFlags;
    }
}
