/*
 * Fetches popular or recommended search keywords from the server and hands them to the caller as a
 * sorted list of SearchKeywordHolder objects. Both loaders follow the same path: build a v1
 * request with the carrier query parameter, sort the response's keywords with
 * SearchKeyword.SearchKeywordComparator, wrap each one, and report through the callback. The
 * single instance holds no state, so calls can overlap, and each caller hears only about its own
 * request.
 */
package jp.co.miletro.ggm.android.agent;

import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Collections;

import app.search.SearchKeywordHolder;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.PopularKeywordList;
import jp.co.miletro.ggm.android.model.RecommendedKeywordList;
import jp.co.miletro.ggm.android.model.SearchKeyword;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ResponseListener;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ApiRequest2;

public class SearchKeywordAgent {
    /**
     * Both loaders share this callback type, so an implementation cannot tell from the call alone
     * which keyword list it received.
     */
    public interface ISearchKeywordDataManagerCallbacks {
        void onLoaded(ArrayList<SearchKeywordHolder> searchKeywordList);
        void onFailed(DEPRECATED_GgmError error);
    }

    /**
     * Stateless singleton: nothing is stored between calls and no request is kept for cancelling.
     */
    private static final SearchKeywordAgent sInstance = new SearchKeywordAgent();

    private SearchKeywordAgent() {
    }

    public static SearchKeywordAgent getInstance() {
        return sInstance;
    }

    // operation
    public void loadPopularKeyword(final ISearchKeywordDataManagerCallbacks searchKeywordDataManagerCallbacks) {
        ApiRequest request = ApiRequest2.createV1Request(PopularKeywordList.class, "/popularKeywords");
        // Value first, then name: every keyword request sends carrier=1 as a query parameter.
        request.putQueryParam(1, "carrier");
        request.enqueue(new ResponseListener<PopularKeywordList>() {
            @Override
            public void onResponse(PopularKeywordList response) {
                ArrayList<SearchKeyword> searchKeywordList = response.getPopularKeywords();
                // Sorts the response's own list in place, so the final order comes from
                // SearchKeywordComparator, not from the order the server sent.
                Collections.sort(searchKeywordList, new SearchKeyword.SearchKeywordComparator());
                ArrayList<SearchKeywordHolder> searchKeywordHolderList = new ArrayList<SearchKeywordHolder>();
                // Wraps each keyword one to one, so three keywords in give three holders in the
                // same sorted order.
                for (int i=0; i<searchKeywordList.size(); i++) {
                    searchKeywordHolderList.add(new SearchKeywordHolder(searchKeywordList.get(i)));
                }
                // A null callback still costs the request and the sort, and the built list is
                // simply dropped.
                if (searchKeywordDataManagerCallbacks != null) {
                    searchKeywordDataManagerCallbacks.onLoaded(searchKeywordHolderList);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                if (searchKeywordDataManagerCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    searchKeywordDataManagerCallbacks.onFailed(ggmError);
                }
            }
        }).addToQueue(GGMApplication.instance.getApplicationContext());
    }

    public void loadRecommendedKeyword(final ISearchKeywordDataManagerCallbacks searchKeywordDataManagerCallbacks) {
        ApiRequest request = ApiRequest2.createV1Request(RecommendedKeywordList.class, "/recommendedKeywords");
        // Same carrier parameter and the same sort-and-wrap steps as loadPopularKeyword, and only
        // the endpoint and response type differ.
        request.putQueryParam(1, "carrier");
        request.enqueue(new ResponseListener<RecommendedKeywordList>() {
            @Override
            public void onResponse(RecommendedKeywordList response) {
                ArrayList<SearchKeyword> searchKeywordList = response.getRecommendedKeywords();
                Collections.sort(searchKeywordList, new SearchKeyword.SearchKeywordComparator());
                ArrayList<SearchKeywordHolder> searchKeywordHolderList = new ArrayList<SearchKeywordHolder>();
                for (int i=0; i<searchKeywordList.size(); i++) {
                    searchKeywordHolderList.add(new SearchKeywordHolder(searchKeywordList.get(i)));
                }
                if (searchKeywordDataManagerCallbacks != null) {
                    searchKeywordDataManagerCallbacks.onLoaded(searchKeywordHolderList);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                if (searchKeywordDataManagerCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    searchKeywordDataManagerCallbacks.onFailed(ggmError);
                }
            }
        }).addToQueue(GGMApplication.instance.getApplicationContext());
    }
}
