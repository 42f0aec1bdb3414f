/*
 * Builds the log payload for an accepted reminder removal: the constructor copies siType, the
 * program date string, the service ID and the event ID from an EventCore, and Jackson writes them
 * under the keys shown while toDebugString lists them in the same order.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class ReminderRemoveAcceptContent extends ContentBase {
    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;


    /**
     * Dereferences event and event.getSiType(), so neither may be null; unlike the tap payloads,
     * this one records no "from" source.
     */
    public ReminderRemoveAcceptContent(final EventCore event) {
        mSiType = event.getSiType().getValue();
        mProgramDateString = event.getProgramDateString();
        mServiceId = event.getServiceId();
        mEventId = event.getEventId();
    }

    @Override
    public String toDebugString() {
        return "[siType=" + mSiType +
                ", programDate=" + mProgramDateString +
                ", serviceId=" + mServiceId +
                ", eventId=" + mEventId +
                "]";
    }
}
