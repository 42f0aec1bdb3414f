package state;

/**
 * The launch that AppSessionTracker is timing: set by startLaunch and cleared by finishLaunch.
 */
public final class LaunchState {
    public final int id;
    public final long startTime;
    public final String launchFrom;
    public final Boolean firstTime;
    public final Boolean restart;

    public LaunchState(int id, long startTime, String launchFrom, boolean firstTime, boolean restart) {
        this.id = id;
        this.startTime = startTime;
        this.launchFrom = launchFrom;
        this.firstTime = Boolean.valueOf(firstTime);
        this.restart = Boolean.valueOf(restart);
    }
}
