/*
 * Touch listener that passes a finger release to the helper's c method when the release lands
 * inside the view, widened by the system touch slop, and consumes that event. Other events,
 * releases outside that margin, and any thrown error return false, so the view still handles them;
 * errors are logged.
 */
package app.loading;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.ad.bridge.BridgeHandler;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final androidx.core.view.inputmethod.a listener;
    public final int touchSlop;
    public final BridgeHandler errorHandler;

    public OutsideTouchListener(Context context, androidx.core.view.inputmethod.a listener, BridgeHandler bridgeHandler) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.listener = listener;
        this.errorHandler = bridgeHandler;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        try {
            // Sizes are clamped to at least 1, so a 0x0 view still accepts releases within the
            // slop margin.
            int width = Math.max(v.getWidth(), 1);
            int height = Math.max(v.getHeight(), 1);
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // a release counts when it lands within the view grown by the touch slop
            if (motionEvent.getActionMasked() == 1) {
                // Action 1 is MotionEvent.ACTION_UP. Example: width 200 and slop 16 accept x from
                // -16 to 216.
                float maxX = width;
                int slop = this.touchSlop;
                if (-slop <= x && x <= maxX + slop) {
                    float maxY = height;
                    if (-slop <= y && y <= maxY + slop) {
                        this.listener.c(x, y);
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            this.errorHandler.logThrowable(th);
        }
        return false;
    }
}
