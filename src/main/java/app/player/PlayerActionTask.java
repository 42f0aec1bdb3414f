/*
 * Runnable posted by MediaPlayerController that applies one transition to the controller's current
 * state and stores the returned state back in playerState. The action code picks the transition: 0
 * from start runs F, 1 from stop runs f, 2 from release runs E, 3 from pause runs B and 4 from
 * prepare runs D.
 */
package app.player;

public final class PlayerActionTask implements Runnable {
    public final int action;
    public final MediaPlayerController player;

    public PlayerActionTask(MediaPlayerController player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        int action = this.action;
        final MediaPlayerController player = this.player;
        // The controller posts every action to one main-looper handler, so these read-and-replace
        // steps on playerState never overlap each other.
        switch (action) {
            case 0: {
                player.playerState = player.playerState.F();
                return;
            }
            case 1: {
                player.playerState = player.playerState.f();
                return;
            }
            case 2: {
                player.playerState = player.playerState.E();
                return;
            }
            case 3: {
                player.playerState = player.playerState.B();
                return;
            }
            case 4: {
                player.playerState = player.playerState.D();
                return;
            }
            // Codes 5 and 6 reach p and A; the controller's own methods do not post them.
            case 5: {
                player.playerState = player.playerState.p();
                return;
            }
            case 6: {
                player.playerState = player.playerState.A();
                return;
            }
            // Any code outside 0 to 6 runs z.
            default: {
                player.playerState = player.playerState.z();
                return;
            }
        }
    }
}
