/*
 * Callback for the page 1 load that SearchPagerAdapter starts with loadRecommendedKeyword: the
 * list it delivers on completion is passed unchanged to addResults of the
 * SearchKeywordListFragment it was built with.
 */
package app.search2;

import java.util.ArrayList;

import app.view.SearchKeywordListFragment;
import jp.co.miletro.ggm.android.agent.SearchKeywordAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

public final class RecommendedKeywordCallback implements SearchKeywordAgent.ISearchKeywordDataManagerCallbacks {
    public final SearchKeywordListFragment target;

    public RecommendedKeywordCallback(SearchKeywordListFragment target) {
        this.target = target;
    }

    @Override
    public final void onFailed(DEPRECATED_GgmError ggmError) {
    }

    @Override
    public final void onLoaded(ArrayList arrayList) {
        target.addResults(arrayList);
    }
}
