/*
 * Builds the log payload for a tap that removes a reminder. The constructor takes the program's
 * siType, date string, service ID and event ID from an EventCore and records whether the tap came
 * from the header menu or the button. Jackson serialises the fields by their annotated keys, and
 * toDebugString prints all five values.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class ReminderRemoveTapContent extends ContentBase {
    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("from")
    private String mFromAction;


    /**
     * Its value is what goes under "from": HEADER gives "navigationMenu" and BUTTON gives
     * "reminderButton".
     */
    public enum FromAction {
        BUTTON("reminderButton"), // 予約ボタン
        HEADER("navigationMenu"); // サブメニュー

        private String mValue;

        FromAction(final String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * menuType chooses the source: true gives HEADER and false gives BUTTON, so the stored label
     * is never left unset; event and event.getSiType() must be non-null.
     */
    public ReminderRemoveTapContent(final EventCore event, final boolean menuType) {
        mSiType = event.getSiType().getValue();
        mProgramDateString = event.getProgramDateString();
        mServiceId = event.getServiceId();
        mEventId = event.getEventId();

        FromAction fromAction = menuType ? FromAction.HEADER : FromAction.BUTTON;
        mFromAction = fromAction != null ? fromAction.getValue() : null;
    }

    @Override
    public String toDebugString() {
        return "[siType=" + mSiType +
                ", programDate=" + mProgramDateString +
                ", serviceId=" + mServiceId +
                ", eventId=" + mEventId +
                ", fromAction=" + mFromAction +
                "]";
    }
}
