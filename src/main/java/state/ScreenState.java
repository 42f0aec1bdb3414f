package state;

/**
 * A screen that AppSessionTracker is timing, keyed by its screen id from startScreen to
 * finishScreen.
 */
public final class ScreenState {
    public final long startTime;
    /**
     * Where the screen was opened from; null when unknown.
     */
    public String from;

    public ScreenState(long startTime) {
        this.startTime = startTime;
    }
}
