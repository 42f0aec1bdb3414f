/*
 * Shows search keywords in a list whose content callers may change before the fragment's view
 * exists. addResults and a requested clear are held in pending fields and replayed in
 * onActivityCreated, after which a new adapter is built over items and set on the list. Arguments
 * may also add a delete header and supply the empty-list text.
 */
package app.view;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SearchKeywordAdapter;
import app.search.SearchKeywordHolder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;
import com.dalvavan.gguide.android.listener.SearchKeywordListener;

import java.util.ArrayList;

/**
 * 検索キーワード一覧画面Fragment
 *
 */
public final class SearchKeywordListFragment extends ListFragment {

    public SearchKeywordAdapter adapter;
    /**
     * Handed to each new SearchKeywordAdapter, so rows are added here and then announced with
     * notifyDataSetChanged.
     */
    public final ArrayList<SearchKeywordHolder> items = new ArrayList<SearchKeywordHolder>();

    public SearchKeywordListener keywordListener;
    /** 次回onActivityCreated時に追加するデータ */
    public ArrayList<SearchKeywordHolder> pendingItems = new ArrayList<SearchKeywordHolder>();
    /** 次回onActivityCreated時にデータを追加する場合true */
    public boolean pendingUpdate = false;
    /** 次回onActivityCreated時に一覧を消す */
    public boolean pendingClear = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_keyword_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no view yet, pendingClear stays true so the clear is tried again on the next call.
        if(pendingClear) {
            if(getView() == null) {
                pendingClear = true;
            } else {
                pendingClear = false;
                items.clear();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if(pendingUpdate) {
            // addResults appends now if the view exists, or defers again if it does not.
            addResults(pendingItems);
        }
        // SHOW_DELETE_EXTRAがtrueの場合ヘッダーを表示
        if (this.getArguments().getBoolean("SHOW_DELETE_EXTRA", false)) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View searchDeleteHeader = layoutInflater.inflate(R.layout.layout_search_delete_header, null);
            ListView listView = getListView();
            // Adding only when the list has no header keeps a repeat call from stacking a second
            // delete header.
            if (listView.getHeaderViewsCount() == 0) {
                getListView().addHeaderView(searchDeleteHeader);
                // Header clicks go to OnClickDispatcher with kind 1.
                searchDeleteHeader.setOnClickListener(new OnClickDispatcher(this, 1));
            }

        }
        String emptyString = this.getArguments().getString("EMPTY_TEXT_EXTRA", "");
        // Built after the pending steps, so the items they added or cleared are shown by this new
        // adapter.
        adapter = new SearchKeywordAdapter(getActivity(), items, keywordListener);
        setListAdapter(adapter);
        // The layout's empty view must be a TextView, or this cast fails.
        TextView empty = (TextView)getListView().getEmptyView();
        empty.setText(emptyString);
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view is torn down.
        setListAdapter(null);
        super.onDestroyView();
    }

    /**
     * 一覧にアイテムを追加する
     * @param addItems 追加するアイテムのリスト
     */
    public void addResults(ArrayList<SearchKeywordHolder> addItems) {
        // Without a view the list is only remembered; a second call replaces it, so addResults(A)
        // then addResults(B) before the view exists later adds only B.
        if(getView() == null) {
            pendingUpdate = true;
            pendingItems = addItems;
        } else {
            pendingUpdate = false;
            for (SearchKeywordHolder result : addItems) {
                items.add(result);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
