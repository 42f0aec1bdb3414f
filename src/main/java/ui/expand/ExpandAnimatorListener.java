/*
 * Keeps an expandable layout's state in step with an expand or collapse animation. On start it
 * sets state 1 when the target is 0, and 2 otherwise. On a normal end it sets 0 or 3 and snaps the
 * expansion to the target.
 */
package ui.expand;

import android.animation.Animator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandAnimatorListener implements Animator.AnimatorListener {
    public boolean cancelled;
    public final ExpandableLayout layout;
    public final int targetExpansion;

    public ExpandAnimatorListener(ExpandableLayout expandableLayout, int targetExpansion) {
        this.layout = expandableLayout;
        this.targetExpansion = targetExpansion;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled run skips the final state and the snap, because onAnimationEnd still fires
        // after a cancel.
        if (!this.cancelled) {
            this.layout.state = this.targetExpansion == 0 ? 0 : 3;
            this.layout.setExpansion(this.targetExpansion);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.layout.state = this.targetExpansion == 0 ? 1 : 2;
    }
}
