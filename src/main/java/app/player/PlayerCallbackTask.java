/*
 * Runnable that forwards a player event to the host, which it casts to LoadingController, with
 * index carrying a playback position. Codes 1, 2 and 3 call onProgress, onSeek and onFinish with
 * that position.
 */
package app.player;

import app.loading.LoadingController;

import playback.PlaybackInfo;

public final class PlayerCallbackTask implements Runnable {
    /**
     * Event code: PlayingState posts 1 from z, 2 from pause and release, and 3 from start.
     */
    public final int action;
    public final MediaPlayerController controller;
    /**
     * In every task PlayingState builds, a position, taken from m or from the player just before
     * it is released.
     */
    public final int index;

    /**
     * The constructor takes index before action.
     */
    public PlayerCallbackTask(MediaPlayerController controller, int index, int action) {
        this.action = action;
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void run() {
        int action = this.action;
        final int index = this.index;
        final MediaPlayerController controller = this.controller;
        switch (action) {
            case 0: {
                PlaybackInfo info = ((LoadingController) controller.callbacks).info;
                double duration = info.duration;
                info.getClass();
                throw null;
            }
            case 1: {
                ((LoadingController) controller.callbacks).onProgress(index);
                return;
            }
            case 2: {
                ((LoadingController) controller.callbacks).onSeek(index);
                return;
            }
            case 3: {
                ((LoadingController) controller.callbacks).onFinish(index);
                return;
            }
            default: {
                PlaybackInfo info = ((LoadingController) controller.callbacks).info;
                info.listener.release();
                double duration = info.duration;
                info.getClass();
                throw null;
            }
        }
    }
}
