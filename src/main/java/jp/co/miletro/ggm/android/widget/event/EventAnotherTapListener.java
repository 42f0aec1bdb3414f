/*
 * Handles taps on the next- or previous-event view of the event detail screen: it opens a new
 * EventDetailActivity for the tapped related event, then logs the tap. The view supplies the
 * holder, the event and the direction. The holder yields the hosting activity, whose presenter
 * holds the event currently shown. Nothing happens when the view lacks a holder or an event, and
 * the log pairs the current event's core with the tapped one's.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Intent;
import android.view.View;

import app.decode.util.AbstractDecoder;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailWidgetHolder;
import jp.co.miletro.ggm.android.log.entity.content.event.EventNextTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.EventPreviousTapContent;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisRelationEvent;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;

import app.tracking.AppSessionTracker;

public final class EventAnotherTapListener
        implements View.OnClickListener {
    public final EventAnotherView anotherView;

    public EventAnotherTapListener(EventAnotherView anotherView) {
        this.anotherView = anotherView;
    }

    @Override
    public final void onClick(View view) {
        // Without a holder the tap is ignored, so nothing opens or logs until the view has one.
        EventAnotherHolder listener = this.anotherView.listener;
        if(listener != null) {
            EbisRelationEvent relatedEvent = this.anotherView.event;
            if (relatedEvent != null) {
                EbisEventDetail eventDetail;

                // Core of the tapped event; it identifies the target both in the intent and in the
                // tap log.
                EventCore eventCore = relatedEvent.createEventCore();
                EventAnotherView.AnotherType type = this.anotherView.anotherType;
                String ebisId = relatedEvent.getEbisId();
                String contentId = relatedEvent.getContentsId();
                // The holder must be an EventDetailWidgetHolder; any other implementation fails
                // this cast with ClassCastException.
                EventDetailActivity activity = ((EventDetailWidgetHolder) listener).activity;
                EventDetailPresenter presenter = activity.presenter;
                // Throws NullPointerException when the activity has no presenter, before any
                // intent is built.
                presenter.getClass();
                Intent intent = new Intent(activity, EventDetailActivity.class);
                // With an ebisId the intent carries the full event identity; without one only the
                // content ID and SI type go, and the content ID may then be null.
                if(ebisId != null) {
                    if(contentId != null) {
                        intent.putExtra("CONTENT_ID", contentId);
                    }
                    intent.putExtra("EBIS_ID", ebisId);
                    intent.putExtra("SI_TYPE", eventCore.getSiType().getValue());
                    intent.putExtra("SERVICE_ID", eventCore.getServiceId());
                    intent.putExtra("EVENT_ID", eventCore.getEventId());
                    intent.putExtra("PROGRAM_DATE", eventCore.getProgramDateString());
                } else {
                    intent.putExtra("CONTENT_ID", contentId);
                    intent.putExtra("SI_TYPE", eventCore.getSiType().getValue());
                }
                // Passes this activity's screen name to the activity being opened.
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity));
                activity.startActivity(intent);
                // Logging runs after the activity start; any type other than NEXT, null included,
                // is logged as a previous tap.
                if (type == EventAnotherView.AnotherType.NEXT) {
                    eventDetail = presenter.eventDetail;
                    // No log when the current event's detail has not loaded, though the navigation
                    // has already happened.
                    if (eventDetail != null) {
                        EventCore currentCore = eventDetail.createEventCore();
                        EventNextTapContent content = new EventNextTapContent(currentCore, eventCore);
                        String pageName = AbstractDecoder.getPageName(activity);
                        AppSessionTracker.INSTANCE.logAction("TapNextEvent", pageName, null, content);
                    }
                }

                else {
                    eventDetail = presenter.eventDetail;
                    if(eventDetail != null) {
                        EventCore currentCore = eventDetail.createEventCore();
                        EventPreviousTapContent content = new EventPreviousTapContent(currentCore, eventCore);
                        String pageName = AbstractDecoder.getPageName(activity);
                        AppSessionTracker.INSTANCE.logAction("TapPreviousEvent", pageName, null, content);
                    }
                }

            }
        }
    }
}
