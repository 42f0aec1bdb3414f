/*
 * Builds a fade-in paired with a grow-from-zero resize for the widget's view and returns both
 * animators, fade first. The fade runs alpha 0 to 1, while the resize drives the helper's width or
 * height from 0 up to the view's layout size over the same time. An end listener on the fade then
 * passes the starting height to the helper's complete call.
 */
package app.support;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;

import wrappers.ResponseConverterWrapper;

public final class AlphaSizeAnimation extends BaseAnimWidget {
    public ResponseConverterWrapper animationHelper;
    public float initialHeight;
    public float initialWidth;

    @Override
    public final ArrayList createAnimators() {
        View view2 = this.view;
        if ((view2 instanceof ImageView) && (view2.getParent() instanceof DynamicBaseWidget)) {
            // An image inside a DynamicBaseWidget is replaced by that parent, so the whole widget
            // fades and resizes together.
            this.view = (View) this.view.getParent();
        }
        this.view.setAlpha(0.0f);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, "alpha", 0.0f, 1.0f);
        // config.duration is in seconds, so 0.5 gives 500 ms.
        ObjectAnimator duration = ofFloat.setDuration((int) (this.config.duration * 1000.0));
        this.animationHelper = new ResponseConverterWrapper(1, this, this.view);
        int height = this.view.getLayoutParams().height;
        this.initialHeight = height;
        this.initialWidth = this.view.getLayoutParams().width;
        String str;
        int size;
        // Horizontal directions grow the width, all others the height.
        if ("left".equals(this.config.direction) || "right".equals(this.config.direction)) {
            size = (int) this.initialWidth;
            str = "width";
        } else {
            str = "height";
            size = height;
        }
        // ObjectAnimator finds setWidth or setHeight on the helper from the property name, so the
        // helper must offer both setters.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofInt(this.animationHelper, str, 0, size).setDuration((int) (this.config.duration * 1000.0));

        ArrayList animationList = new ArrayList();
        setupAnimator(duration);
        animationList.add(duration);
        setupAnimator(objectAnimator2);
        animationList.add(objectAnimator2);
        // The listener gets the layout height even when the width is the animated side.
        AnimationEndListener animationEndListener = new AnimationEndListener(this, height);
        ((ObjectAnimator) animationList.get(0)).addListener(animationEndListener);
        return animationList;
    }

    protected AlphaSizeAnimation() {
        super(null, null);
    }
}
