/*
 * Holds one keyword and its rank as read by Jackson, with a comparator for sorting lists of them.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Comparator;

/**
 * A search keyword and its rank (1 = first).
 */
public class SearchKeyword {
    @JsonProperty("keyword")
    private String mKeyword;
    @JsonProperty("rank")
    private int mRank;

    public String getKeyword() {return mKeyword;}

    public int getRank() {return mRank;}

    /**
     * Orders by rank, lowest first.
     */
    public static class SearchKeywordComparator implements Comparator<SearchKeyword> {
        @Override
        public int compare(SearchKeyword a, SearchKeyword b) {
            // Integer.compare cannot overflow the way subtracting ranks could. Equal ranks give 0,
            // so a stable sort keeps their JSON order.
            return Integer.compare(a.getRank(), b.getRank());
        }
    }
}
