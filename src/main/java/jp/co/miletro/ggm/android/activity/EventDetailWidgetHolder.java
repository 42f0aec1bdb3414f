/*
 * Keeps a reference to the event detail activity so it can be handed on as an EventAnotherHolder.
 */
package jp.co.miletro.ggm.android.activity;

import jp.co.miletro.ggm.android.widget.event.EventAnotherHolder;

public final class EventDetailWidgetHolder implements EventAnotherHolder {

    public final EventDetailActivity activity;

    public EventDetailWidgetHolder(EventDetailActivity activity) {
        this.activity = activity;
    }

}
