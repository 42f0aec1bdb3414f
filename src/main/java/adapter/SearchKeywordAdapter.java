/*
 * Shows SearchKeywordHolder rows and forwards taps. getView reuses or inflates a row, writes the
 * holder's keyword into keyword_text, and sets a click listener that passes that holder to the
 * adapter's listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.listener.SearchKeywordListener;

import java.util.ArrayList;

import app.search.SearchKeywordHolder;

/**
 * Rows of a search keyword tab (popular, recommended, history): one keyword each. A tap hands
 * the keyword to the listener.
 */
public final class SearchKeywordAdapter extends ArrayAdapter<SearchKeywordHolder> {
    public final SearchKeywordListener listener;

    public SearchKeywordAdapter(Context context, ArrayList<SearchKeywordHolder> items, SearchKeywordListener listener) {
        super(context, R.layout.item_search_keyword, R.id.keyword_text, items);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_search_keyword, parent, false);
        final SearchKeywordHolder item = getItem(position);
        ((TextView) view.findViewById(R.id.keyword_text)).setText(item.keyword);
        // The click listener is replaced on every bind, so a reused row reports the holder now at
        // its position, not the one it showed before.
        view.setOnClickListener(v -> {
            // With a null listener, taps do nothing.
            if (listener != null) {
                listener.onClickKeyword(item);
            }
        });
        return view;
    }
}
