/*
 * Carries program-guide view state for a log event, namely SI type, optional CS genre, area,
 * program date and date index, serialized by Jackson and printable for debugging.
 */
package jp.co.miletro.ggm.android.log.entity.content.epg;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class EpgContent extends ContentBase {

    @JsonProperty("siType")
    private int mSiType;

    @JsonProperty("programDate")
    private String mProgramDateString;

    @JsonProperty("area")
    private int mArea;

    @JsonProperty("csGenre")
    private Integer mCsGenreId;

    @JsonProperty("dateIndex")
    private int mDateIndex;

    /**
     * Argument order differs from field order: the genre ID comes second and the program date
     * fourth, so positional callers must match this order.
     */
    public EpgContent(int siType, Integer csGenreId, int area, String programDate, int dateIndex) {
        mSiType = siType;
        mProgramDateString = programDate;
        mArea = area;
        mCsGenreId = csGenreId;
        mDateIndex = dateIndex;
    }

    @Override
    public String toDebugString() {
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType);

        // Only the genre is nullable and is dropped from the output when null; the primitive
        // fields always print.
        if (mCsGenreId != null) {
            bld.append(", csGenre=").append(mCsGenreId);
        }

        return bld
                .append(", area=").append(mArea)
                .append(", programDate=").append(mProgramDateString)
                .append(", dateIndex=").append(mDateIndex)
                .append("]")
                .toString();
    }
}
