/*
 * Binds each list element, read as a SearchSuggestion, to a row view: getView reuses the row it is
 * given or inflates a new one, then writes the element's title into text1.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.search.SearchSuggestion;

/**
 * Rows of the custom EPG station list: a drag handle and the station name.
 */
public final class CustomLatteAdapter extends ArrayAdapter {
    public CustomLatteAdapter(Context context, ArrayList items) {
        super(context, R.layout.item_custom_latte, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_custom_latte, parent, false);
        // Every element must be a SearchSuggestion; the raw list accepts any type, and any other
        // would fail this cast.
        SearchSuggestion item = (SearchSuggestion) getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.title);
        return view;
    }
}
