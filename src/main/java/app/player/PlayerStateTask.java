/*
 * Runnable that updates the LoadingController host. Action 0, posted by
 * MediaPlayerController.flush, moves the host's state to 2, and any other action calls onPrepared.
 */
package app.player;

import app.loading.LoadingController;

import media.PlayerHost;

public final class PlayerStateTask implements Runnable {
    public final int action;
    public final PlayerHost target;

    public PlayerStateTask(PlayerHost target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        final PlayerHost target = this.target;
        switch (action) {
            case 0: {
                LoadingController controller = (LoadingController) target;
                int state = controller.state;
                // States 1 and 5 are left as they are; for example state 3 becomes 2, while state
                // 5 stays 5.
                if (state != 1 && state != 5) {
                    controller.state = 2;
                }
                return;
            }
            default:
                ((LoadingController) target).onPrepared();
                return;
        }
    }
}
