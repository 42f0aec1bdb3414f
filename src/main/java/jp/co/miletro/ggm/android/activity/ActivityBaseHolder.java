/*
 * Pairs an ActivityBase with an int index in one immutable ActivityCallback object; it defines no
 * behaviour of its own.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.activity.ActivityBase;

import app.startup.ActivityCallback;

public final class ActivityBaseHolder implements ActivityCallback {
    public final int index;
    public final ActivityBase base;

    public ActivityBaseHolder(ActivityBase base, int index) {
        this.index = index;
        this.base = base;
    }
}
