/*
 * Pager adapter with three keyword list pages, each a new SearchKeywordListFragment sharing one
 * SearchKeywordListener. Pages 0 and 1 are filled through SearchKeywordAgent by the two callback
 * classes of this package, while page 2 is filled at creation from a serialized history file in
 * app storage. Each page's arguments carry its empty-list text, and only the history page also
 * sets SHOW_DELETE_EXTRA.
 */
package app.search2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.legacy.app.FragmentPagerAdapter;

import com.dalvavan.gguide.android.listener.SearchKeywordListener;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import app.search.SearchKeywordHolder;
import app.view.SearchKeywordListFragment;
import jp.co.miletro.ggm.android.agent.SearchKeywordAgent;

public final class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set only when getItem builds page 2 and replaced if it builds it again; null before that.
     */
    public SearchKeywordListFragment historyFragment;
    public final Context context;
    public final SearchKeywordListener listener;

    public SearchPagerAdapter(FragmentManager fragmentManager, Context context, SearchKeywordListener searchKeywordListener) {
        super(fragmentManager);
        this.context = context;
        this.listener = searchKeywordListener;
    }

    /**
     * Reads an ArrayList serialized with ObjectInputStream from the app's private file
     * SearchHistoryList.dat and wraps each string in a SearchKeywordHolder. A missing, unreadable
     * or non-list file leaves the list null, which becomes an empty list, so the fragment always
     * receives a list.
     */
    public final void loadHistory(SearchKeywordListFragment searchKeywordListFragment) {
        Context context = this.context;
        ArrayList arrayList = null;
        try {
            FileInputStream openFileInput = context.openFileInput("SearchHistoryList.dat");
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(openFileInput);
                ArrayList readObject = (ArrayList) objectInputStream.readObject();
                objectInputStream.close();
                arrayList = readObject;
            } finally {
                // Closes the file stream even when readObject throws; that exception is then
                // swallowed by the outer catch.
                openFileInput.close();
            }
        } catch (Exception unused) {
        }
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        ArrayList arrayList2 = new ArrayList();
        for (String str : (ArrayList<String>) arrayList) {
            arrayList2.add(new SearchKeywordHolder(str));
        }
        searchKeywordListFragment.addResults(arrayList2);
    }

    @Override
    public final int getCount() {
        // Must match the three index branches in getItem; a larger count would reach the branch
        // that returns null.
        return 3;
    }

    @Override
    public final Fragment getItem(int i) {
        SearchKeywordListener searchKeywordListener = listener;
        if (i == 0) {
            SearchKeywordListFragment searchKeywordListFragment = new SearchKeywordListFragment();
            SearchKeywordAgent instance = SearchKeywordAgent.getInstance();
            // Results reach the fragment whenever the agent calls onLoaded on this callback, not
            // during getItem itself.
            instance.loadPopularKeyword(new PopularKeywordCallback(searchKeywordListFragment));
            Bundle bundle = new Bundle();
            bundle.putString("EMPTY_TEXT_EXTRA", "人気は0件です");
            searchKeywordListFragment.setArguments(bundle);
            searchKeywordListFragment.keywordListener = searchKeywordListener;
            return searchKeywordListFragment;
        } else if (i == 1) {
            SearchKeywordListFragment searchKeywordListFragment2 = new SearchKeywordListFragment();
            SearchKeywordAgent instance2 = SearchKeywordAgent.getInstance();
            instance2.loadRecommendedKeyword(new RecommendedKeywordCallback(searchKeywordListFragment2));
            Bundle bundle2 = new Bundle();
            bundle2.putString("EMPTY_TEXT_EXTRA", "オススメは0件です");
            searchKeywordListFragment2.setArguments(bundle2);
            searchKeywordListFragment2.keywordListener = searchKeywordListener;
            return searchKeywordListFragment2;
        } else if (i == 2) {
            SearchKeywordListFragment searchKeywordListFragment3 = new SearchKeywordListFragment();
            historyFragment = searchKeywordListFragment3;
            // The history file is read on the calling thread before the arguments are set.
            loadHistory(searchKeywordListFragment3);
            Bundle bundle3 = new Bundle();
            bundle3.putString("EMPTY_TEXT_EXTRA", "履歴は0件です");
            bundle3.putBoolean("SHOW_DELETE_EXTRA", true);
            searchKeywordListFragment3.setArguments(bundle3);
            searchKeywordListFragment3.keywordListener = searchKeywordListener;
            return searchKeywordListFragment3;
        } else {
            // Any index outside 0 to 2 yields no fragment.
            return null;
        }
    }
}
