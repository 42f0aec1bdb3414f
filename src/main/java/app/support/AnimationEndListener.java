/*
 * Ends an AlphaSizeAnimation by calling complete on the owner's helper with the stored value once
 * the animator it listens to finishes. Start, repeat and cancel do nothing.
 */
package app.support;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {
  public final int position;
  public final AlphaSizeAnimation owner;

  public AnimationEndListener(final AlphaSizeAnimation owner, final int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {}

  @Override
  public final void onAnimationEnd(Animator animation, boolean isReverse) {
    onAnimationEnd(animation);
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {}

  @Override
  public final void onAnimationStart(Animator animation) {}

  @Override
  public final void onAnimationEnd(Animator animation) {
    // animationHelper is assigned in createAnimators before this listener is built, so it is set
    // by the time an end arrives.
    this.owner.animationHelper.complete(this.position);
  }

  @Override
  public final void onAnimationStart(Animator animation, boolean isReverse) {}
}
