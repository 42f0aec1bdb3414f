/*
 * Puts a pause between the cycles of a repeating animator. On each repeat it pauses the animator
 * and schedules a TaskRunner on the shared scheduler after the owner's repeat delay. The resulting
 * future is added to the owner's futures list. Start, end and cancel are ignored.
 */
package app.support;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import app.worker.TaskRunner;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RepeatDelayListener implements Animator.AnimatorListener {
   public final BaseAnimWidget owner;
   public final ObjectAnimator animator;

   public RepeatDelayListener(BaseAnimWidget owner, ObjectAnimator animator) {
      this.owner = owner;
      this.animator = animator;
   }

   @Override  // android.animation.Animator$AnimatorListener
   public final void onAnimationCancel(Animator animation) {
   }

   @Override  // android.animation.Animator$AnimatorListener
   public final void onAnimationEnd(Animator animation) {
   }

   @Override  // android.animation.Animator$AnimatorListener
   public final void onAnimationRepeat(Animator animation) {
      ObjectAnimator objectAnimator = this.animator;
      // Pausing first holds the animator at the start of the new cycle while the delay runs.
      objectAnimator.pause();
      BaseAnimWidget baseAnimWidget = this.owner;
      TaskRunner taskRunner = new TaskRunner(baseAnimWidget, objectAnimator);
      // repeatDelay is in seconds: 1.5 becomes 1500 ms, truncated to a long.
      double delay = baseAnimWidget.config.repeatDelay;
      ScheduledExecutorService scheduler = tasks.TaskExecutors.scheduler();
      // The future is kept on the runner's second field as well as in the owner's list.
      taskRunner.second = scheduler.schedule(taskRunner, (long)(1000.0 * delay), TimeUnit.MILLISECONDS);
      baseAnimWidget.futures.add((ScheduledFuture)taskRunner.second);
   }

   @Override  // android.animation.Animator$AnimatorListener
   public final void onAnimationStart(Animator animation) {
   }
}
