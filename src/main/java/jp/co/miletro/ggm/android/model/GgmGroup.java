/*
 * Maps one group entry of the JSON to a raw SI type number, a group id and a display name.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.enums.SiType;

/**
 * One area or CS genre group.
 */
public class GgmGroup {
    @JsonProperty("si_type")
    private int mSiType;
    @JsonProperty("ggm_group_id")
    private int mGgmGroupId;
    @JsonProperty("ggm_group_name")
    private String mGgmGroupName;

    /**
     * Converts the stored number through SiType.get on each call.
     */
    public SiType getSiType() {return SiType.get(mSiType);}

    public int getGgmGroupId() {return mGgmGroupId;}

    public String getGgmGroupName() {return mGgmGroupName;}
}
