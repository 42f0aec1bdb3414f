/*
 * Holds the four parts that identify one broadcast event. All fields are final, so an instance
 * never changes after construction.
 */
package jp.co.miletro.ggm.android.model.event;

import jp.co.miletro.ggm.android.enums.SiType;

/**
 * The key of one broadcast event: SI type, service id, event id and programme date (yyyyMMdd).
 */
public class EventCore {
    private final SiType mSiType;
    private final String mServiceId;
    private final String mEventId;
    private final String mProgramDateString;

    public EventCore(int siType, String serviceId, String eventId, String programDate) {
        // Converts the raw number once here, so getSiType returns the same value on each call.
        mSiType = SiType.get(siType);
        mServiceId = serviceId;
        mEventId = eventId;
        // Kept as text; nothing here parses or checks it.
        mProgramDateString = programDate;
    }

    public SiType getSiType() {
        return mSiType;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getProgramDateString() {
        return mProgramDateString;
    }
}
