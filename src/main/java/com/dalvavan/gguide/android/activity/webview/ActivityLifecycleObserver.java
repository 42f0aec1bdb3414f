/*
 * Reacts to process-wide lifecycle events for the today list screen: on each resume it either
 * reloads the home tabs or only sets the static skipNextRefresh flag, depending on that flag's
 * value.
 */
package com.dalvavan.gguide.android.activity.webview;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final TodayListActivity activity;

    public ActivityLifecycleObserver(TodayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean isResumed = event == Lifecycle.Event.ON_RESUME;
        if (isResumed) {
            // While the flag is true, each resume reloads and the flag stays true. When it is
            // false, this resume only sets it to true, so the next resume reloads.
            if (TodayListActivity.skipNextRefresh) {
                this.activity.loadHomeTabs();
            } else {
                TodayListActivity.skipNextRefresh = true;
            }
        }
    }
}
