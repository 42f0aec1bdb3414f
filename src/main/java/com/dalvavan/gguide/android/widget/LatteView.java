/*
 * A WebView that drives its own animated scrolling with a Scroller. The framework calls
 * computeScroll while drawing. It advances the scroller, moves the view and reports any change
 * through onScrollChanged, which passes it on to the registered EPG callback. postInvalidate then
 * asks for another frame until the scroller finishes.
 */
package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Scroller;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgFinishCallback;

import callback.EpgCallback;

public class LatteView extends WebView {

    public void setLatteViewListner(EpgCallback listener) {
        latteListener = listener;
    }

    public LatteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The field initializer runs after the WebView constructor, so getContext() is already set.
     * Callers start a scroll or fling on this scroller, and computeScroll plays it back with
     * acceleration and deceleration.
     */
    public final Scroller scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());

    @Override
    public final void computeScroll() {
        super.computeScroll();
        Scroller currentScroller = scroller;
        if (currentScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            scrollTo(currentScroller.getCurrX(), currentScroller.getCurrY());
            if ((oldX != getScrollX()) || (oldY != getScrollY())) {
                onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
            }
            // Schedules another frame so computeScroll runs again. The loop stops once
            // computeScrollOffset returns false.
            postInvalidate();
        }
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        EpgCallback currentLatteViewListner = latteListener;
        // Assumes the listener is an EpgFinishCallback. Any other EpgCallback throws
        // ClassCastException here.
        if (currentLatteViewListner != null) {
            // Forwards the scroll to the EPG activity held by the callback.
            EpgActivity.syncLayout(((EpgFinishCallback) currentLatteViewListner).activity);
        }
    }

    /**
     * Stays null until setLatteViewListner is called; until then scroll changes are not forwarded.
     */
    public EpgCallback latteListener;
}
