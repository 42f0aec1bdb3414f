/*
 * Reads the recommendedKeywords array, in JSON order; SearchKeywordComparator can sort it by rank.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RecommendedKeywordList {
    @JsonProperty("recommendedKeywords")
    private ArrayList<SearchKeyword> mRecommendedKeywords = new ArrayList<>();

    public ArrayList<SearchKeyword> getRecommendedKeywords() {return mRecommendedKeywords;}
}
