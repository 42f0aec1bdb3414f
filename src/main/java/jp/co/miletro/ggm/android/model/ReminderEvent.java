/*
 * Identifies one reminded event by raw SI type number, service id and event id, as read by
 * Jackson.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.enums.SiType;

public class ReminderEvent {
    @JsonProperty("siType")
    private int mSiType;
    @JsonProperty("serviceId")
    private String mServiceId;
    @JsonProperty("eventId")
    private String mEventId;

    /**
     * Converted through SiType.get on each call.
     */
    public SiType getSiType() {return SiType.get(mSiType);}

    public String getServiceId() {return mServiceId;}

    public String getEventId() {return mEventId;}
}
