/*
 * Snapshots one program detail for a log event. The constructor pulls identifiers, title, the
 * getS() and getE() strings, genres, video types and neighbour flags from an EbisEventDetail, then
 * compares the current date from VersionInfoAgent with the dates parsed from getS() and getE() to
 * set a time position and two day indexes. Radiko series and episode IDs are added only when the
 * detail resolves to SiType.RADIKO. toDebugString prints every field, formatting lists through
 * createDebugArrayString.
 */
package jp.co.miletro.ggm.android.log.entity.content.event;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ironsource.environment.j_2;
import com.mbridge.msdk.foundation.b.a.b_2;

import java.util.ArrayList;
import java.util.Date;

import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.log.entity.params.EventDetailFromParams;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventGenres;
import jp.co.miletro.ggm.android.model.event.EventVideoList;

import date.DateFormatter;

import app.ads3.StringUtils;

@SuppressWarnings("ALL")
public class EventDetailContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("serviceId")
    private String mServiceId;

    @JsonProperty("eventId")
    private String mEventId;

    @JsonProperty("programId")
    private String mProgramId;

    @JsonProperty("contentsId")
    private String mContentId;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("startTime")
    private String mStartDateString;

    @JsonProperty("endTime")
    private String mEndDateString;

    @JsonProperty("genre")
    private ArrayList<String> mGenreIdList;

    @JsonProperty("hasMovie")
    private boolean mHasVideo;

    @JsonProperty("movieType")
    private ArrayList<String> mVideoTypeList;

    @JsonProperty("hasNext")
    private boolean mHasNext;

    @JsonProperty("hasPrev")
    private boolean mHasPrevious;

    @JsonProperty("fromParam")
    private String mFromParam;

    @JsonProperty("area")
    private int mArea;

    @JsonProperty("timePosition")
    private int mTimePosition;

    @JsonProperty("startDateIndex")
    private Integer mStartDateIndex;

    @JsonProperty("endDateIndex")
    private Integer mEndDateIndex;

    @JsonProperty("seriesId")
    private String mRadikoSeriesId;

    @JsonProperty("episodeId")
    private String mRadikoEpisodeId;

    public EventDetailContent(EbisEventDetail eventDetail, int area, EventDetailFromParams params) {
        mSiType = eventDetail.getSiType();
        // The program date is derived from getS(), the same string stored raw as startTime below.
        mProgramDateString = DateFormatter.formatProgramDate(eventDetail.getS());
        String sid = eventDetail.getSid();
        // The service ID is rebuilt from the SI type and raw sid through
        // StringUtils.buildServiceId rather than stored as is; RadikoTapContent keeps the raw sid.
        mServiceId = StringUtils.buildServiceId(SiType.get(eventDetail.getSiType()), sid);
        mEventId = eventDetail.getEid();
        mProgramId = eventDetail.getPid();
        mContentId = eventDetail.getContentsId();
        mTitle = eventDetail.getTitle();
        mStartDateString = eventDetail.getS();
        mEndDateString = eventDetail.getE();

        EbisEventGenres genres = eventDetail.getGenres();
        // Without genres the list is empty, never null, so "genre" always serializes as an array.
        mGenreIdList = (genres != null) ? genres.createGenreIdList() : new ArrayList<String>();
        // If genres exist but yielded no IDs, the list is replaced by what j_2.A0 returns for
        // them; with no genres at all it stays empty.
        if (mGenreIdList.size() == 0
                && genres != null) {
            mGenreIdList = j_2.A0(genres);
        }

        EventVideoList videoList = eventDetail.getMrurls();
        // hasMovie needs a non-empty list, while movieType is null only when there is no list, so
        // an empty list gives hasMovie false with movieType still built from it.
        mHasVideo = (videoList != null) && (videoList.size() > 0);
        mVideoTypeList = (videoList != null) ? videoList.createVideoTypeList() : null;

        mHasNext = eventDetail.getNext() != null;
        mHasPrevious = eventDetail.getPrev() != null;
        // The parameters are stored as a JSON string, so "fromParam" is text rather than a nested
        // object; null params give null.
        mFromParam = (params != null) ? params.toJsonString() : null;
        mArea = area;

        // The time position below calls before and after on these parsed dates, so a null from
        // parseDate would throw NullPointerException there.
        final Date today = VersionInfoAgent.getInstance().getCurrentDate();
        final Date EventStartDate = DateFormatter.parseDate(eventDetail.getS());
        final Date EventEndDate = DateFormatter.parseDate(eventDetail.getE());

        // Comparisons are strict, so a moment equal to the start or end counts as 0; for a 19:00
        // to 21:00 program, now 18:00 gives 1, 20:00 gives 0 and 22:00 gives -1.
        if (today.before(EventStartDate)) {
            mTimePosition = 1; // 未来
        } else if (today.after(EventEndDate)) {
            mTimePosition = -1; // 過去
        } else {
            mTimePosition = 0; // 現在
        }

        // Both indexes use the same today value as the time position, so all three fields describe
        // one instant.
        mStartDateIndex = DateFormatter.dayIndexBetween(today, EventStartDate);
        mEndDateIndex = DateFormatter.dayIndexBetween(today, EventEndDate);

        //radikoログ
        if (b_2.q(eventDetail) == SiType.RADIKO) {
            if (eventDetail.getRadiko() != null) {
                mRadikoSeriesId = eventDetail.getRadiko().getSeriesId();
                mRadikoEpisodeId = eventDetail.getRadiko().getEpisodeId();
            }
        }
    }

    /**
     * Formats a list as [a, b, c]; null and an empty list both give an empty string, because the
     * brackets are added only inside the loop, and one item gives [a].
     */
    private static String createDebugArrayString(ArrayList<String> arr) {
        if (arr == null) {
            return "";
        }

        StringBuilder tmp = new StringBuilder();
        final int size = arr.size();
        for (int i = 0; i < size; ++i) {
            if (i == 0) {
                tmp.append("[");
            }
            tmp.append(arr.get(i));

            // The last element closes the list with ] instead of a separator.
            if (i < (size - 1)) {
                tmp.append(", ");
            } else {
                tmp.append("]");
            }
        }
        return tmp.toString();
    }

    @Override
    public String toDebugString() {
        // Every field is printed whether null or not, in JSON key order, with both lists through
        // createDebugArrayString.
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType)
                .append(", programDate=").append(mProgramDateString)
                .append(", serviceId=").append(mServiceId)
                .append(", eventId=").append(mEventId)
                .append(", programId=").append(mProgramId)
                .append(", contentsId=").append(mContentId)
                .append(", title=").append(mTitle)
                .append(", startTime=").append(mStartDateString)
                .append(", endTime=").append(mEndDateString)
                .append(", genre=").append(createDebugArrayString(mGenreIdList))
                .append(", hasMovie=").append(mHasVideo)
                .append(", movieType=").append(createDebugArrayString(mVideoTypeList))
                .append(", hasNext=").append(mHasNext)
                .append(", hasPrev=").append(mHasPrevious)
                .append(", fromParam=").append(mFromParam)
                .append(", area=").append(mArea)
                .append(", timePosition=").append(mTimePosition)
                .append(", startDateIndex=").append(mStartDateIndex)
                .append(", endDateIndex=").append(mEndDateIndex)
                .append(", seriesId=").append(mRadikoSeriesId)
                .append(", episodeId=").append(mRadikoEpisodeId);
        return bld.append("]").toString();
    }
}
