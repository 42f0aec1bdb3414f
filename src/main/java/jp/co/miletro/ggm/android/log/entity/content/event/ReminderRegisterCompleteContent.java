/*
 * Records completion of a reminder registration: the event's SI type value, program date, service
 * ID and event ID are copied from an EventCore together with the caller's series flag, all
 * serialized by Jackson under short keys.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

@SuppressWarnings("unused")
public class ReminderRegisterCompleteContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("series")
    private boolean mSeries;

    /**
     * Everything is read here, so a null eventCore or a null SI type throws NullPointerException,
     * and later changes to the event are not reflected in this record.
     */
    public ReminderRegisterCompleteContent(EventCore eventCore, boolean isSeries) {
        mSiType = eventCore.getSiType().getValue();
        mProgramDateString = eventCore.getProgramDateString();
        mServiceId = eventCore.getServiceId();
        mEventId = eventCore.getEventId();
        mSeries = isSeries;
    }

    /**
     * All five fields print in JSON key order, e.g. a series reminder ends with ", series=true]".
     */
    @Override
    public String toDebugString() {
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType)
                .append(", programDate=").append(mProgramDateString)
                .append(", serviceId=").append(mServiceId)
                .append(", eventId=").append(mEventId)
                .append(", series=").append(mSeries)
                .append("]");
        return bld.toString();
    }
}
