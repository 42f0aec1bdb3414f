/*
 * Reads the popularKeywords array, in JSON order.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class PopularKeywordList {
    @JsonProperty("popularKeywords")
    private ArrayList<SearchKeyword> mPopularKeywords = new ArrayList<>();

    public ArrayList<SearchKeyword> getPopularKeywords() {return mPopularKeywords;}
}
