/*
 * Builds the log payload for launching the TV app from a program. The constructor copies siType,
 * the program date string, the service ID and the event ID from an EventCore, then stores the
 * launch kind as its string value. Jackson writes the fields under their annotated keys, and
 * toDebugString shows them.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class TvAppLaunchContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("launchType")
    private String mLaunchType;



    /**
     * Gives the string written under "launchType", for example RESERVE_REC becomes "ReserveRec".
     */
    public enum LaunchType {
        LAUNCH("Launch"), // ランチャー表示
        RESERVE_REC("ReserveRec"), // ボタン録画予約
        RESERVE_WATCH("ReserveWatch"); // ボタン視聴予約

        private String mValue;

        LaunchType(final String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * Unlike the tap payloads, the caller passes the enum directly, and a null launchType is kept
     * as null rather than defaulted; event and event.getSiType() must not be null.
     */
    public TvAppLaunchContent(final EventCore event, final LaunchType launchType) {
        mSiType = event.getSiType().getValue();
        mProgramDateString = event.getProgramDateString();
        mServiceId = event.getServiceId();
        mEventId = event.getEventId();

        mLaunchType = launchType != null ? launchType.getValue() : null;
    }

    @Override
    public String toDebugString() {
        return "[siType=" + mSiType +
                ", programDate=" + mProgramDateString +
                ", serviceId=" + mServiceId +
                ", eventId=" + mEventId +
                ", launchType=" + mLaunchType +
                "]";
    }
}
