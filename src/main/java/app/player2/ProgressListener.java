/*
 * Receives playback position, duration, buffering updates and completion from a playback
 * controller.
 */
package app.player2;

public interface ProgressListener {
    void onPositionChanged(long position, long duration);

    void onDurationChanged(long duration, int mediaItemIndex);

    void onBufferUpdate(long percent, int bufferedPercent);

    void onComplete();
}
