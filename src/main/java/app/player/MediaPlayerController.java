/*
 * Controls one player by posting every control call as a task to a main-looper Handler, so state
 * changes run one at a time on the main thread in the order they were posted. The current state
 * object lives in playerState. Each posted PlayerActionTask swaps it for whatever the chosen
 * transition of that state returns. The constructor registers the controller on the session and
 * starts in a PreparingState.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import app.ad.bridge.AppInfoPanelBinding;

import media.PlayerApi;
import media.PlayerHost;

public final class MediaPlayerController implements PlayerApi {
    /**
     * Bound to the main looper, so each posted transition and callback runs on the main thread.
     */
    public final Handler handler;
    public final PlayerHost callbacks;
    public kotlin.reflect.full.a playerState;

    public MediaPlayerController(AppInfoPanelBinding session, PlayerHost callbacks) {
        this.handler = new Handler(Looper.getMainLooper());
        this.callbacks = callbacks;
        session.controller = this;
        // Mode 1 at position 0 with volume on, so the first prepare seeks to 0 and calls prepare
        // on the player.
        this.playerState = new PreparingState(session, this, 0, true, 1);
    }

    @Override
    public final int getPosition() {
        // Read directly from the current state on the caller's thread; unlike the controls, it is
        // not posted.
        return this.playerState.m();
    }

    @Override
    public final void stop() {
        this.handler.post(new PlayerActionTask(this, 1));
    }

    public final void flush() {
        // Posts PlayerStateTask action 0, which moves the host's state to 2 unless it is 1 or 5.
        this.handler.post(new PlayerStateTask(this.callbacks, 0));
    }

    @Override
    public final void pause() {
        this.handler.post(new PlayerActionTask(this, 3));
    }

    @Override
    public final void prepare() {
        this.handler.post(new PlayerActionTask(this, 4));
    }

    @Override
    public final void release() {
        this.handler.post(new PlayerActionTask(this, 2));
    }

    @Override
    public final void start() {
        this.handler.post(new PlayerActionTask(this, 0));
    }

    @Override
    public final void setVolumeEnabled(boolean volumeEnabled) {
        this.handler.post(new androidx.media3.exoplayer.audio.g(5, this, volumeEnabled));
    }
}
