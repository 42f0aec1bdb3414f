/*
 * Waits for the container's first global layout, then gives it wrap-content width and height,
 * centered horizontally as a FrameLayout child, and unregisters itself so this runs only once.
 */
package com.dalvavan.gguide.android.activity;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class ContainerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup container;

    public ContainerLayoutListener(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public final void onGlobalLayout() {
        ViewGroup viewGroup = this.container;
        viewGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
