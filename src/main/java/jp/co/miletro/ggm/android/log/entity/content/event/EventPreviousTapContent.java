/*
 * Records a tap from one event to the previous one: the current event's SI type value, program
 * date, service ID and event ID are copied flat, and the previous event is nested as an
 * EventCoreContent under "prev".
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

@SuppressWarnings("ALL")
public class EventPreviousTapContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("prev")
    private EventCoreContent mPreviousEventContent;

    /**
     * Both arguments are dereferenced here, so either being null throws NullPointerException
     * during construction.
     */
    public EventPreviousTapContent(EventCore eventCore, EventCore previousEventCore) {
        mSiType = eventCore.getSiType().getValue();
        mProgramDateString = eventCore.getProgramDateString();
        mServiceId = eventCore.getServiceId();
        mEventId = eventCore.getEventId();
        mPreviousEventContent = new EventCoreContent(previousEventCore);
    }

    @Override
    public String toDebugString() {
        // The nested part is always set by the constructor, so its debug form is embedded directly
        // inside the outer brackets.
        String ret = "[" + "siType=" + mSiType + ", programDate=" + mProgramDateString + ", serviceId=" + mServiceId + ", eventId=" + mEventId + ", prev=" + mPreviousEventContent.toDebugString() + "]";
        return ret;
    }
}
