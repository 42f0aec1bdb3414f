/*
 * Contract for driving a video player: preparing, seeking, stopping and releasing playback,
 * registering listeners for progress, state and video size, and reading position, duration and
 * buffering. Implementations expose the underlying Player2 and a track selector holder. They also
 * take settings such as headers, auto-play, looping, repeat mode, mute, visibility and start
 * position.
 */
package app.player2;

import sdk.media.core.base.video.player.impl.event.Listener;
import track.TrackSelectorHolder;

import java.util.Map;

public interface PlaybackController {
    Player2 getPlayer();
    TrackSelectorHolder getTrackSelector();

    void setFullscreen(boolean fullscreen);

    void prepare();

    void id();

    void stop();

    void seekBy(long positionMs);

    void removeListener(Listener listener);

    boolean addListener(Listener listener);

    void addEventListener(ProgressListener listener);

    void addStateListener(PlayerStateListener listener);

    void addSizeListener(VideoSizeListener listener);

    void setMutedState(boolean isMuted);
    long getPosition();
    long getContentPosition();
    long getDuration();

    boolean isPrepared();

    boolean isReady();

    boolean isSeeking();

    boolean isPlaying();

    int getBufferedPercent();

    long getBufferedPosition();

    boolean isUseTextureView();

    int getPlaybackState();

    void seekTo(long position);

    void setVisible(boolean isVisible);

    void setRepeatMode(boolean isShuffling, int repeatMode);

    void setHeaders(Map data);

    void setAutoPlay(boolean autoPlay);

    void setLooping(boolean isLooping);

    void setStartPosition(long position);

    void release();
}
