/*
 * Pairs the event detail presenter with its activity as an ActivityBinder, keeping the activity
 * under the general Activity type.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;

import app.dialog.ActivityBinder;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;

public final class EventDetailBinder implements ActivityBinder {
    public final EventDetailPresenter presenter;
    public final Activity activity;

    public EventDetailBinder(EventDetailPresenter presenter, EventDetailActivity activity) {
        this.presenter=presenter;
        this.activity=activity;
    }
}
