/*
 * Holds the same program-guide state as EpgContent under the same JSON keys, plus a changed flag,
 * and renders it as a bracketed debug string.
 */
package jp.co.miletro.ggm.android.log.entity.content.epg;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class EpgSelectContent extends ContentBase {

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
     * Serialized as "changed" and set only from the constructor argument.
     */
    @JsonProperty("changed")
    private boolean mChanged;

    /**
     * Same positional order as EpgContent with changed appended last: genre second, program date
     * fourth.
     */
    public EpgSelectContent(int siType, Integer csGenreId, int area, String programDate, int dateIndex, boolean changed) {
        mSiType = siType;
        mProgramDateString = programDate;
        mArea = area;
        mCsGenreId = csGenreId;
        mDateIndex = dateIndex;
        mChanged = changed;
    }

    @Override
    public String toDebugString() {
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("siType=").append(mSiType);

        // A null genre is left out while changed always prints last, e.g. siType 1, no genre, area
        // 3, dateIndex 0, unchanged gives [siType=1, area=3, programDate=..., dateIndex=0,
        // changed=false].
        if (mCsGenreId != null) {
            bld.append(", csGenre=").append(mCsGenreId);
        }

        return bld
                .append(", area=").append(mArea)
                .append(", programDate=").append(mProgramDateString)
                .append(", dateIndex=").append(mDateIndex)
                .append(", changed=").append(mChanged)
                .append("]")
                .toString();
    }
}
