/*
 * Holds one search keyword string, either read from a SearchKeyword model or given directly.
 */
package app.search;

import jp.co.miletro.ggm.android.model.SearchKeyword;

public final class SearchKeywordHolder {
    public final String keyword;

    public SearchKeywordHolder(final SearchKeyword input) {
        // input must not be null; the keyword itself is not checked.
        this.keyword = input.getKeyword();
    }

    public SearchKeywordHolder(final String keyword) {
        this.keyword = keyword;
    }
}
