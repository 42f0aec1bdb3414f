/*
 * Runs one of three player actions of an AdOverlayController when a view is clicked, chosen by the
 * kind fixed at construction. Kind 0 performs the main action, kind 1 restarts the active ad and
 * may post a PlayerTask, and any other kind performs the secondary action. Every Throwable is
 * logged through the target's adData instead of reaching the click dispatcher.
 */
package ad.overlay;

import android.view.View;

import controller.AdPlayerController;

import player.PlayerEngine;

import task.PlayerTask;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final AdOverlayController target;

    public ClickActionListener(AdOverlayController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AdOverlayController target = this.target;
        switch (kind) {
            case 0:
                target.getClass();
                try {
                    target.controller.player.performAction();
                } catch (Throwable error) {
                    target.adData.logThrowable(error);
                }
                break;
            case 1:
                target.getClass();
                try {
                    AdPlayerController controller = target.controller;
                    // Read before the closed check; when true, a PlayerTask is posted on the
                    // engine's handler after the restart.
                    boolean isPrimary = (Boolean) target.config.primary;

                    // A closed controller or a missing active ad makes the click do nothing.
                    if (!controller.closed.get()) {
                        PlayerEngine engine = controller.player;

                        if (engine.activeAd != null) {
                            engine.restart();

                            if (isPrimary) {
                                engine.handler.post(new PlayerTask(engine));
                            }
                        }
                    }


                } catch (Throwable error) {
                    target.adData.logThrowable(error);
                }
                break;
            default:
                target.getClass();
                try {
                    target.controller.player.performSecondaryAction();
                } catch (Throwable error) {
                    target.adData.logThrowable(error);
                }
                break;
        }
    }
}
