/*
 * State before playback starts, holding the position to start from and the volume flag. In mode 1,
 * the controller's first state, D seeks to the position, arms a stall check, sets the volume to 1
 * or 0, prepares the player and returns PlayingState mode 2. Mode 0, returned by PlayingState.z
 * after the player is released, ignores D, pause and start, and instead prepares from position 0
 * on f. An error through e posts a report task, flushes the host and ends in an IdleState at the
 * same position.
 */
package app.player;

import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.Player;

import app.ad.bridge.AppInfoPanelBinding;
import app.bridge.CallbackHolder;
import app.loading.BindingEventTask;

import timer.StallCheck;

public final class PreparingState extends kotlin.reflect.full.a {
    // 1 for the initial state, 0 once the player has been released
    public final int mode;
    public final MediaPlayerController controller;
    public final int position;
    /**
     * Not final: j can change it before prepare, and D or f applies it as volume 1.0 or 0.0.
     */
    public boolean volumeOn;
    /**
     * The listener is fetched from here at each prepare, not at construction.
     */
    public final AppInfoPanelBinding session;

    public PreparingState(AppInfoPanelBinding session, MediaPlayerController controller, int position, boolean volumeOn, int mode) {
        this.mode = mode;
        this.session = session;
        this.controller = controller;
        this.position = position;
        this.volumeOn = volumeOn;
    }

    @Override
    public final kotlin.reflect.full.a B() {
        // Mode 0 skips the base pause entirely; mode 1 defers to it, and either way the state
        // stays.
        switch (mode) {
            case 0:
                break;
            default: {
                super.B();
                break;
            }
        }
        return this;
    }

    @Override
    public final kotlin.reflect.full.a D() {
        switch (mode) {
            case 0:
                return this;
            default: {
                final PlayerListener listener = this.session.getListener();
                int position = this.position;
                final Player player = listener.player;
                // Seek comes before prepare so playback begins at the saved position, which is 0
                // for the controller's first state.
                player.seekTo(position);
                ((Handler) listener.binding.handler).post(new BindingEventTask(listener.binding, 2));
                listener.cancelStallCheck();
                Long sessionId = listener.sessionId;
                if (sessionId != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long deadline = sessionId + uptimeMillis;
                    listener.stallCheck = new StallCheck(deadline, 1);
                    listener.scheduleStallCheck(listener.stallCheck);
                }
                // Applied at prepare time, so a change made earlier through j takes effect here.
                player.setVolume(volumeOn ? 1.0F : 0.0F);
                player.prepare();
                // Mode 2 waits until the PlayingState's A transition posts onPrepared to the host.
                return new PlayingState(session, listener, controller, 2);
            }
        }
    }

    @Override
    public final kotlin.reflect.full.a E() {
        // Release while preparing changes nothing.
        return this;
    }

    @Override
    public final kotlin.reflect.full.a F() {
        switch (mode) {
            case 0:
                break;
            default: {
                super.F();
                break;
            }
        }
        return this;
    }

    @Override
    public final IdleState e(CallbackHolder error) {
        error.describe();
        androidx.media3.common.util.c_2 task = new androidx.media3.common.util.c_2(this.controller, this.position, error, 5);
        this.controller.handler.post(task);
        // Both tasks go through the controller's handler, the error task first.
        this.controller.flush();
        // The position carries into IdleState, which keeps reporting it.
        return new IdleState(this.position);
    }

    @Override
    public final kotlin.reflect.full.a f() {
        switch (mode) {
            case 0: {
                final PlayerListener listener = this.session.getListener();
                final Player player = listener.player;
                // Stop in mode 0 restarts from 0 instead of the saved position; the rest repeats
                // D's prepare sequence.
                player.seekTo(0);
                ((Handler) listener.binding.handler).post(new BindingEventTask(listener.binding, 2));
                listener.cancelStallCheck();
                Long sessionId = listener.sessionId;
                if (sessionId != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long deadline = sessionId + uptimeMillis;
                    listener.stallCheck = new StallCheck(deadline, 1);
                    listener.scheduleStallCheck(listener.stallCheck);
                }
                player.setVolume(volumeOn ? 1.0F : 0.0F);
                player.prepare();
                return new PlayingState(session, listener, controller, 2);
            }
            default: {
                // Mode 1 defers stop to the base class and stays put.
                super.f();
                return this;
            }
        }
    }

    @Override
    public final void j(boolean enabled) {
        // Only records the flag; the player's volume changes at the next prepare.
        this.volumeOn = enabled;
    }

    @Override
    public final int m() {
        return this.position;
    }
}
