/*
 * Immutable snapshot of ad playback built by create, which clamps the given value, works out a
 * progress ratio and fills the counters. AdOverlayController reads its skippable flag to pick
 * which overlay view to show.
 */
package ad.overlay;

public final class PlaybackProgress {

    public final float progressRatio;

    public final int durationSeconds;
    public final int remainingSeconds;
    public final int elapsedSeconds;

    public final boolean finished;
    public final boolean skippable;
    public final boolean muted;

    public PlaybackProgress(int remainingSeconds, int elapsedSeconds, int durationSeconds, float progress, boolean finished, boolean skippable, boolean muted) {
        this.remainingSeconds = remainingSeconds;
        this.elapsedSeconds = elapsedSeconds;
        this.durationSeconds = durationSeconds;
        this.progressRatio = progress;
        this.finished = finished;
        this.skippable = skippable;
        this.muted = muted;
    }

    /**
     * create(5, 20, false, ...) clamps 5 to at most 20 and yields progress 0.25, remainingSeconds
     * 5, elapsedSeconds 20 and durationSeconds 15. completed forces the clamped value to the total
     * and progress to 1, and a total of 0 or less gives 0 and 0 without dividing.
     */
    public static PlaybackProgress create(int remainingDuration, int totalDuration, boolean completed, boolean isSkippable, boolean isMuted) {
        int current;
        float progress;
        if (completed) {
            current = totalDuration;
            progress = 1.0f;
        } else if (totalDuration <= 0) {
            current = 0;
            progress = 0f;
        } else {
            current = Math.min(remainingDuration, totalDuration);
            progress = ((float) current) / totalDuration;
        }

        // Arguments land by position: clamped value, then total, then total minus the clamped
        // value.
        return new PlaybackProgress(current, totalDuration, totalDuration - current, progress, completed, isSkippable, isMuted);
    }

    /**
     * Compares the first two counters and the three flags only; durationSeconds and progressRatio
     * are ignored, matching hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress other = (PlaybackProgress) obj;
        if (this.remainingSeconds == other.remainingSeconds) {
            boolean elapsedSame = (elapsedSeconds == other.elapsedSeconds);
            if (elapsedSame) {
                boolean finishedSame = (finished == other.finished);
                if (finishedSame) {
                    boolean skippableSame = (skippable == other.skippable);
                    if (skippableSame) {
                        return muted == other.muted;
                    }
                    return skippableSame;
                }
                return finishedSame;
            }
            return elapsedSame;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        return ((((((this.remainingSeconds * 13) + this.elapsedSeconds) * 13) + (this.finished ? 1231 : 1237)) * 13) + (this.skippable ? 1231 : 1237)) * 13 + (this.muted ? 1231 : 1237);
    }
}
