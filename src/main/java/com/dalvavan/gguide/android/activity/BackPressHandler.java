package com.dalvavan.gguide.android.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Routes the system back action to ActivityBase.handleBack. Mode 0 is the only mode.
 */
public final class BackPressHandler extends OnBackPressedCallback {

    public final int mode;
    public final ActivityBase base;

    public BackPressHandler(ActivityBase base, int mode) {
        super(true);
        this.mode = mode;
        this.base = base;
    }

    @Override
    public void handleOnBackPressed() {
        base.handleBack();
        // handleBack disables this callback when the default back action should follow, so the
        // back press is passed on to it.
        if (!isEnabled()) {
            base.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
