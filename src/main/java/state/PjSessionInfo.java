package state;

/**
 * A PJ (premium jack) dialog that AppSessionTracker is timing, keyed by its screen log id in
 * AppSessionTracker.pjStates until finishPj.
 */
public final class PjSessionInfo {
    public final long startTime;
    public final String screenName;
    /**
     * The time the page was displayed, or null while it has not been.
     */
    public Long displayedTime;

    public PjSessionInfo(long startTime, String screenName) {
        this.startTime = startTime;
        this.screenName = screenName;
    }
}
