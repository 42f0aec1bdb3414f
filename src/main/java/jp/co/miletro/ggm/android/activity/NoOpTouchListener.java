/*
 * Consumes every touch on its view, so the view's own touch handling never runs; the int argument
 * is ignored.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {

    public NoOpTouchListener(int i) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
