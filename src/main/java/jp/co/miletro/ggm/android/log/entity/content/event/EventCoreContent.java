/*
 * Copies an event's identifying fields, namely SI type value, program date, service ID and event
 * ID, into a Jackson-serializable object that does not extend ContentBase and is nested inside the
 * next- and previous-tap contents.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.model.event.EventCore;

@SuppressWarnings("unused")
public class EventCoreContent {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    /**
     * Everything is read here; a null eventCore or a null SI type throws NullPointerException.
     */
    public EventCoreContent(EventCore eventCore) {
        mSiType = eventCore.getSiType().getValue();
        mProgramDateString = eventCore.getProgramDateString();
        mServiceId = eventCore.getServiceId();
        mEventId = eventCore.getEventId();
    }

    /**
     * All four fields always print, nulls as "null".
     */
    public String toDebugString() {
        return new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType)
                .append(", programDate=").append(mProgramDateString)
                .append(", serviceId=").append(mServiceId)
                .append(", eventId=").append(mEventId)
                .append("]")
                .toString();
    }
}
