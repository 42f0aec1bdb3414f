/*
 * Pushes each animation frame's value to the layout as its expansion.
 */
package ui.expand;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableLayout layout;

    public ExpansionUpdateListener(ExpandableLayout expandableLayout) {
        this.layout = expandableLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.layout.setExpansion(floatValue);
    }
}
