/*
 * Keeps a SortedList of Bangumi in order and passes each change it reports to the given adapter as
 * the matching range notification, so the RecyclerView updates only the affected rows. The order
 * is by start date-time first, then by the getBangumiCn value.
 */
package app.favorite.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import jp.co.miletro.ggm.android.model.favorite.Bangumi;

public final class BangumiSortCallback extends SortedList.Callback<Bangumi> {
    public final RecyclerView.Adapter adapter;

    public BangumiSortCallback(RecyclerView.Adapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count) {
        adapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public int compare(Bangumi self, Bangumi o) {
        // Start date-time strings are compared as text, so the result is chronological only while
        // all values share one fixed-width digit layout; ties fall back to getBangumiCn, so two
        // programs starting together still get a fixed order.
        int result = self.getStartDateTime().compareTo(o.getStartDateTime());
        if (result == 0) {
            result = self.getBangumiCn().compareTo(o.getBangumiCn());
        }
        return result;
    }

    @Override
    public boolean areItemsTheSame(Bangumi self, Bangumi o) {
        // Identity is the contents id, so the list treats an entry with a matching id as the same
        // row when it is updated.
        return self.getBangumiContentsId() == o.getBangumiContentsId();
    }

    @Override
    public boolean areContentsTheSame(Bangumi self, Bangumi o) {
        // Bangumi has no equals of its own, so only the same instance counts as unchanged. A new
        // instance for the same program sends onChanged and its row is rebound.
        return self.equals(o);
    }
}
