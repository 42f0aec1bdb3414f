/*
 * Builds the log payload for a TV-app tap on a program: it takes four identifiers from an
 * EventCore, maps a boolean to a source label, and exposes them to Jackson under their annotated
 * keys and to toDebugString as a bracketed listing.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class TvAppTapContent extends ContentBase {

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
     * The BUTTON value here is "oneSegButton", and HEADER shares "navigationMenu" with the other
     * tap payloads.
     */
    public enum FromAction {
        BUTTON("oneSegButton"), // TVアプリボタン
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
     * event and its siType are dereferenced and must be non-null; menuType true records
     * "navigationMenu", false records "oneSegButton".
     */
    public TvAppTapContent(final EventCore event, final boolean menuType) {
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
