/*
 * Notified when the video's dimensions change and when the first frame is reported.
 */
package app.player2;

public interface VideoSizeListener {
    void onVideoSizeChanged(int width, int height);

    void onFirstFrame();
}
