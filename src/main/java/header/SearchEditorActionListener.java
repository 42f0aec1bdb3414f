package header;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.search.SearchHeaderListener;
import jp.co.miletro.ggm.android.widget.SearchHeader;

/**
 * The search header's keyboard action: the search key (or enter) asks the header's listener to
 * search. Other actions are left to the text field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchHeader header;

    public SearchEditorActionListener(SearchHeader header) {
        this.header = header;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        SearchHeaderListener listener = header.actionListener;
        if (listener != null) {
            listener.onSearch();
        }
        return true;
    }
}
