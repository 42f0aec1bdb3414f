/*
 * A FrameLayout with two behaviours chosen by its constructor. Kind 0 holds an AdLayoutController
 * and intercepts touches that land on a visible click area. Kind 1 holds layout params that every
 * single-argument addView applies.
 */
package ad.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class TouchFrameLayout extends FrameLayout {
    public final int kind;
    public Object payload;

    public TouchFrameLayout(AdLayoutController owner, Context ctx) {
        super(ctx);
        this.kind = 0;
        this.payload = owner;
    }

    public TouchFrameLayout(Context ctx, FrameLayout.LayoutParams lp) {
        super(ctx);
        this.kind = 1;
        this.payload = lp;
    }

    @Override // android.widget.FrameLayout, android.view.ViewManager
    public final void addView(View view) {
        switch (this.kind) {
            case 1:
                // Kind 1 applies the stored params to every view added without its own.
                addView(view, (FrameLayout.LayoutParams) this.payload);
                return;
            default:
                super.addView(view);
                return;
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (this.kind) {
            case 0:
                try {
                    // Returning true steals the gesture from children whenever a click area is
                    // hit. Errors are logged through the controller's assetLoader, and the touch
                    // is then not intercepted.
                    return ((AdLayoutController) this.payload).findElementAt(event.getX(), event.getY()) != null;
                } catch (Exception error) {
                    ((AdLayoutController) this.payload).assetLoader.logThrowable(error);
                    return false;
                }
            default:
                return super.onInterceptTouchEvent(event);
        }
    }
}
