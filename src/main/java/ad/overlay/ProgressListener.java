/*
 * Callback interface that takes a PlaybackProgress on each progress change.
 */
package ad.overlay;

public interface ProgressListener {
    void onProgressChanged(PlaybackProgress state);
}
