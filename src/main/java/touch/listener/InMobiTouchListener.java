/*
 * Routes View touch events to a handler chosen by actionType: values 0 to 3 call one of four
 * static InMobiAdActivity methods with target, and any other value calls TouchHandler.handleTouch.
 */
package touch.listener;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import app.webview.TouchHandler;
import app.webview.TouchTarget;

public final class InMobiTouchListener implements View.OnTouchListener {

    public final Object target;
    public final int actionType;

    public InMobiTouchListener(Object target, int actionType)
    {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        // target must match the branch taken, an InMobiAdActivity for 0 to 3 or a TouchTarget
        // otherwise, or the cast throws ClassCastException.
        switch (actionType)
        {
            case 0:
                return InMobiAdActivity.a((InMobiAdActivity) this.target, view, motionEvent);
            case 1:
                return InMobiAdActivity.b((InMobiAdActivity) this.target, view, motionEvent);
            case 2:
                return InMobiAdActivity.c((InMobiAdActivity) this.target, view, motionEvent);
            case 3:
                return InMobiAdActivity.d((InMobiAdActivity) this.target, view, motionEvent);

            default:
                return TouchHandler.handleTouch((TouchTarget)this.target, view, motionEvent);

        }

    }
}
