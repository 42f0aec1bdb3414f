/*
 * Holds back every frame of a view until the loading activity marks its content ready, then
 * detaches itself so normal drawing resumes.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LoadingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final AbstractLoadingActivity activity;
    public final View view;

    public LoadingPreDrawListener(AbstractLoadingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Holds back drawing until the activity reports its content is ready
        if (this.activity.contentReady) {
            // Removing the listener once ready means later frames are not checked again.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
