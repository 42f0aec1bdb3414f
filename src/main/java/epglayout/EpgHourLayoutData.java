package epglayout;

/**
 * One hour mark of the time bar: the hour of the broadcast day (4 to 28), its time span in Unix
 * seconds, and its top and height in px at scale 1, matched to the grid rows.
 */
public final class EpgHourLayoutData {
    public final int hour;
    public final long startSeconds;
    public final long endSeconds;
    public int top;
    public int height;

    public EpgHourLayoutData(int hour, long startSeconds, long endSeconds) {
        this.hour = hour;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
    }
}
