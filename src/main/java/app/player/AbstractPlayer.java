/*
 * Base for player states built on a PlayerListener's ExoPlayer: they read the position, switch
 * sound on or off, and on leaving cancel stall polling, release the player, flush the controller
 * and return a PreparingState or IdleState carrying the last position.
 */
package app.player;

import app.ad.bridge.AppInfoPanelBinding;

import app.bridge.CallbackHolder;

import kotlin.reflect.full.a;

public abstract class AbstractPlayer extends a {
    public final AppInfoPanelBinding context;
    public final PlayerListener listener;
    public final MediaPlayerController owner;

    public AbstractPlayer(AppInfoPanelBinding context, PlayerListener listener, MediaPlayerController owner) {
        this.context = context;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final a D() {
        return this;
    }

    @Override
    public a E() {
        PlayerListener listener = this.listener;
        // Both values are read before the release below so they can be handed to the new
        // PreparingState.
        int position = (int) listener.player.getCurrentPosition();
        boolean volumeOn = listener.player.getVolume() > 0.0F;
        listener.cancelStallCheck();
        listener.player.release();
        this.owner.flush();
        return new PreparingState(context, owner, position, volumeOn, 1);
    }

    @Override
    public final IdleState e(CallbackHolder callback) {
        callback.describe();
        // The position is read before the player is released; it is posted with the callback and
        // also kept in the returned IdleState.
        int position = m();
        PlayerListener listener = this.listener;
        listener.cancelStallCheck();
        listener.player.release();
        MediaPlayerController owner = this.owner;
        owner.handler.post(new androidx.media3.common.util.c_2(owner, position, callback, 5));
        owner.flush();
        return new IdleState(position);
    }

    @Override
    public final void j(boolean on) {
        // true gives volume 1.0 and false gives 0.0; E counts any volume above 0 as on, so these
        // two values round-trip through it.
        listener.player.setVolume(on ? 1.0F : 0.0F);
    }

    @Override
    public final int m() {
        return (int) listener.player.getCurrentPosition();
    }
}
