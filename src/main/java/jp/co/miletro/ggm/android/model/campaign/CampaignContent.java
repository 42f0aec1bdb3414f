/*
 * Holds a programme's campaign block as Jackson reads it: a landing-page title and URL, and a
 * campaign image and URL. Any key missing from the JSON leaves its getter returning null.
 */
package jp.co.miletro.ggm.android.model.campaign;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * v2/campaign?program_id=: the campaign block of one programme.
 */
public class CampaignContent {
    @JsonProperty("lp_title")
    private String mLpTitle;
    @JsonProperty("lp_url")
    private String mLpUrl;
    @JsonProperty("campaign_image")
    private String mCampaignImage;
    @JsonProperty("campaign_url")
    private String mCampaignUrl;

    public String getLpTitle() {return mLpTitle;}

    public String getLpUrl() {return mLpUrl;}

    public String getCampaignImage() {return mCampaignImage;}

    public String getCampaignUrl() {return mCampaignUrl;}
}
