/*
 * Shows the owner's view, and its parent when that is a DynamicBaseWidgetImp, on the first
 * animation frame past time zero. It then removes every update listener from the animator so the
 * work happens once.
 */
package app.support;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;

public final class VisibilityUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final BaseAnimWidget owner;
   public final ObjectAnimator animator;

   public VisibilityUpdateListener(BaseAnimWidget owner, ObjectAnimator animator) {
      this.owner = owner;
      this.animator = animator;
   }

   @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
   public final void onAnimationUpdate(ValueAnimator animation) {
      // Frames at play time 0 are skipped, so the view stays hidden until the animation has
      // advanced.
      if(animation.getCurrentPlayTime() > 0L) {
         BaseAnimWidget baseAnimWidget = this.owner;
         baseAnimWidget.view.setVisibility(View.VISIBLE);
         if((baseAnimWidget.view.getParent() instanceof DynamicBaseWidgetImp)) {
            ((View)baseAnimWidget.view.getParent()).setVisibility(View.VISIBLE);
         }
         // This also drops any other update listener registered on the same animator.
         this.animator.removeAllUpdateListeners();
      }
   }
}
