/*
 * Callbacks for an ad's lifecycle: start, end, skip, pause and playback progress.
 */
package app.player2;

public interface AdListener2 {

    void onAdStarted();

    void onAdEnded();

    void onAdSkipped();

    void onVideoAdPaused();

    void onAdProgress(long position, long duration);
}
