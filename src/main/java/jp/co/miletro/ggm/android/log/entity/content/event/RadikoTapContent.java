/*
 * Records a tap that opens Radiko for a program: identifiers from an EbisEventDetail, the URL,
 * whether the tap came from the button or the notice bar, and where the current date from
 * VersionInfoAgent falls relative to the dates parsed from getS() and getE().
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

import date.DateFormatter;

@SuppressWarnings("ALL")
public class RadikoTapContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("from")
    private String mFromAction;

    @JsonProperty("timePosition")
    private int mTimePosition;

    /**
     * Maps the tap source to the string logged under "from": BUTTON gives "radikoButton" and
     * NOTICE gives "noticeBar".
     */
    public enum FromAction {
        BUTTON("radikoButton"),
        NOTICE("noticeBar");

        private String mValue;

        FromAction(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    public RadikoTapContent(EbisEventDetail eventDetail, String url, boolean fromRadikoNoticeBar) {
        mSiType = eventDetail.getSiType();
        mProgramDateString = DateFormatter.formatProgramDate(eventDetail.getS());
        // The raw sid is stored as the service ID, unlike EventDetailContent, which builds it with
        // StringUtils.buildServiceId.
        mServiceId = eventDetail.getSid();
        mEventId = eventDetail.getEid();
        mUrl = url;
        // true selects NOTICE and false selects BUTTON, so the logged value is always one of the
        // two strings.
        FromAction fromAction = fromRadikoNoticeBar ? FromAction.NOTICE : FromAction.BUTTON;
        mFromAction = (fromAction != null) ? fromAction.getValue() : null;

        // Same rule as EventDetailContent: strictly before the getS() date gives 1, strictly after
        // the getE() date gives -1, and anything else, the exact edges included, gives 0.
        final Date today = VersionInfoAgent.getInstance().getCurrentDate();
        final Date EventStartDate = DateFormatter.parseDate(eventDetail.getS());
        final Date EventEndDate = DateFormatter.parseDate(eventDetail.getE());

        if (today.before(EventStartDate)) {
            mTimePosition = 1;// 今じゃない
        } else if (today.after(EventEndDate)) {
            mTimePosition = -1;// 今じゃない
        } else {
            mTimePosition = 0;// 今
        }
    }

    @Override
    public String toDebugString() {
        // All fields print unconditionally, with the source under the key fromAction rather than
        // its JSON key "from".
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType)
                .append(", programDate=").append(mProgramDateString)
                .append(", serviceId=").append(mServiceId)
                .append(", eventId=").append(mEventId)
                .append(", url=").append(mUrl)
                .append(", fromAction=").append(mFromAction)
                .append(", timePosition=").append(mTimePosition)
                .append("]");

        return bld.toString();
    }
}
