package jp.co.miletro.ggm.android.model.campaign;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * v2/campaign_group: the programme ids in the running campaign and how the EPG marks them.
 */
public class CampaignProgramInfo {
    @JsonProperty("program_id_list")
    private ArrayList<String> mProgramIdList;
    @JsonProperty("title")
    private String mTitle;
    @JsonProperty("title_color")
    private String mTitleColor;

    public ArrayList<String> getProgramIdList() {return mProgramIdList;}

    public String getTitle() {return mTitle;}

    public String getTitleColor() {return mTitleColor;}
}
