/*
 * Covers playback once the player has been prepared, with mode selecting the phase. Each
 * transition works on the listener's Player, posts a BindingEventTask to the binding's handler and
 * a callback task to the owner's handler, then returns the next state: a new PlayingState, itself,
 * or a PreparingState from z. PreparingState enters at mode 2. A moves 2 to 0, F plays from 0 to
 * 1, B pauses 1 to 0, and p arms a stall check going from 1 to 4. From 4, B and F move between 4
 * and 3. Any pair not handled calls the base method and keeps this state.
 */
package app.player;

import android.os.Handler;
import android.os.SystemClock;

import app.ad.bridge.AppInfoPanelBinding;
import app.loading.BindingEventTask;

import timer.StallCheck;

public final class PlayingState extends AbstractPlayer {
    /**
     * Only the values 0 to 4 are passed in by the shown transitions.
     */
    public final int mode;

    public PlayingState(AppInfoPanelBinding context, PlayerListener listener, MediaPlayerController owner, int mode) {
        super(context, listener, owner);
        this.mode = mode;
    }

    @Override
    public final kotlin.reflect.full.a A() {
        switch (this.mode) {
            // Mode 2 is entered after seek-and-prepare; A clears the stall check, sends binding
            // event 3 and asks the host's onPrepared through PlayerStateTask action 1, landing in
            // mode 0, from which F starts playback.
            case 2:
                this.listener.cancelStallCheck();
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 3));
                this.owner.handler.post(new PlayerStateTask(this.owner.callbacks, 1));
                return new PlayingState(this.context, this.listener, this.owner, 0);
            // From 3, A moves to 0 without calling play and without calling cancelStallCheck.
            case 3:
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 1));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 0));
                return new PlayingState(this.context, this.listener, this.owner, 0);
            case 4:
                // From 4, A clears the stall check and calls play again, returning to mode 1.
                this.listener.cancelStallCheck();
                this.listener.player.play();
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 4));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 0));
                return new PlayingState(this.context, this.listener, this.owner, 1);
        }
        // Modes 0 and 1 defer to the base class and keep this state.
        super.A();
        return this;
    }

    @Override
    public final kotlin.reflect.full.a B() {
        switch (this.mode) {
            // Modes 0 and 3 are what B itself returns, so pausing again changes nothing.
            case 0:
                return this;
            case 1:
                // Pause from 1: clears the stall check, pauses, sends binding event 5 and reports
                // the position through callback code 2.
                this.listener.cancelStallCheck();
                this.listener.player.pause();
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 5));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 2));
                return new PlayingState(this.context, this.listener, this.owner, 0);
            case 3:
                return this;
            case 4:
                // Pausing from 4 goes to 3 rather than 0, so a later F resumes into 4 and re-arms
                // the stall check.
                this.listener.cancelStallCheck();
                this.listener.player.pause();
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 5));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 2));
                return new PlayingState(this.context, this.listener, this.owner, 3);
        }
        super.B();
        return this;
    }

    @Override
    public final kotlin.reflect.full.a E() {
        switch (this.mode) {
            // Only modes 1 and 4 report the position through callback code 2 first; every mode
            // then returns whatever the base release returns.
            case 1:
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 2));
                return super.E();
            case 4:
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 2));
                return super.E();
        }
        return super.E();
    }

    @Override
    public final kotlin.reflect.full.a F() {
        switch (this.mode) {
            // Start from 0 plays, sends binding event 4 and reports the position through callback
            // code 3, ending in mode 1.
            case 0:
                this.listener.cancelStallCheck();
                this.listener.player.play();
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 4));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 3));
                return new PlayingState(this.context, this.listener, this.owner, 1);
            // Modes 1 and 4 already called play, so start keeps the state.
            case 1:
                return this;
            case 3:
                // Resuming from 3 plays and, unlike the start from 0, re-arms a stall check, so it
                // lands in 4 rather than 1.
                this.listener.player.play();
                this.listener.cancelStallCheck();
                Long sessionId = this.listener.sessionId;
                if (sessionId != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The sessionId is added to the uptime clock; for example, sessionId 5000 at
                    // uptime 120000 gives a deadline of 125000. With sessionId null, no check is
                    // scheduled.
                    long deadline = sessionId + uptimeMillis;
                    this.listener.stallCheck = new StallCheck(deadline, 1);
                    this.listener.scheduleStallCheck(this.listener.stallCheck);
                }
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 3));
                return new PlayingState(this.context, this.listener, this.owner, 4);
            case 4:
                return this;
        }
        super.F();
        return this;
    }

    @Override
    public final kotlin.reflect.full.a f() {
        switch (this.mode) {
            // Stop is ignored in mode 2, the mode that stop itself returns.
            case 2:
                return this;
        }
        // Modes 1 and 4 are the ones entered after play, so only they pause before the rewind.
        if (this.mode == 1 || this.mode == 4) {
            this.listener.player.pause();
        }
        // Rewinds to 0 and re-arms the stall check, ending in the same mode 2 that follows
        // prepare, so A is needed again to reach 0.
        this.listener.player.seekTo(0);
        ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 2));
        this.listener.cancelStallCheck();
        Long sessionId = this.listener.sessionId;
        if (sessionId != null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            long deadline = sessionId + uptimeMillis;
            this.listener.stallCheck = new StallCheck(deadline, 1);
            this.listener.scheduleStallCheck(this.listener.stallCheck);
        }
        return new PlayingState(this.context, this.listener, this.owner, 2);
    }

    @Override
    public final kotlin.reflect.full.a p() {
        switch (this.mode) {
            // Only mode 1 reacts: p sends binding event 0, arms a stall check and moves to 4,
            // which A (play again) or B (pause to 3) leave.
            case 1:
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 0));
                this.listener.cancelStallCheck();
                Long sessionId = this.listener.sessionId;
                if (sessionId != null) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long deadline = sessionId + uptimeMillis;
                    this.listener.stallCheck = new StallCheck(deadline, 1);
                    this.listener.scheduleStallCheck(this.listener.stallCheck);
                }
                this.owner.handler.post(new PlayerCallbackTask(this.owner, this.m(), 4));
                return new PlayingState(this.context, this.listener, this.owner, 4);
        }
        super.p();
        return this;
    }

    @Override
    public final kotlin.reflect.full.a z() {
        switch (this.mode) {
            case 1:
                // Position and volume are read before release because the new PreparingState keeps
                // them. The long-to-int cast truncates positions above 2147483647 ms.
                int position = (int) this.listener.player.getCurrentPosition();
                // Any volume above 0 counts as on, so a partial level is restored as full volume.
                boolean volumeOn = this.listener.player.getVolume() > 0.0f;
                ((Handler) this.listener.binding.handler).post(new BindingEventTask(this.listener.binding, 6));
                this.owner.handler.post(new PlayerCallbackTask(this.owner, position, 1));
                this.listener.cancelStallCheck();
                this.listener.player.release();
                // Flush is posted after the progress callback, so the host hears the position
                // before its state moves to 2.
                this.owner.flush();
                // Mode 0 ignores prepare (D), while stop (f) rewinds to 0 and prepares; the saved
                // position is what m reports meanwhile.
                return new PreparingState(this.context, this.owner, position, volumeOn, 0);
        }
        super.z();
        return this;
    }
}
