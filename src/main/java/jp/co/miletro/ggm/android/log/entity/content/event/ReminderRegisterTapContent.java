/*
 * Builds the log payload for a tap that registers a reminder on a program. The constructor copies
 * four identifiers from an EventCore and turns a boolean into a source label. Jackson writes each
 * field under its @JsonProperty key, and toDebugString shows the same values as a bracketed
 * string. Every field is set once at construction, and there are no setters.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class ReminderRegisterTapContent extends ContentBase {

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
     * Gives the string stored under "from", so changing a value changes the logged data and not
     * just the Java name.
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
     * Neither event nor its getSiType() result may be null, since both are dereferenced; for
     * example, menuType true stores "navigationMenu" and false stores "reminderButton".
     */
    public ReminderRegisterTapContent(final EventCore event, final boolean menuType) {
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
