package app.view;

import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import com.mobeta.android.dslv.DragSortListView;

import app.startup.StationListHolder;
import jp.co.miletro.ggm.android.collection.StationDataList;

/**
 * Keeps the list fragment for the DropListener callbacks.
 */
public final class CustomLatteListenerOne implements DragSortListView.DropListener {
    public final CustomLatteListFragment fragment;

    /** コンストラクタ */
    public CustomLatteListenerOne(CustomLatteListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A row dragged from one place to another moves its station to the place of the station shown
     * there, and the custom list is saved.
     */
    @Override
    public void drop(int from, int to) {
        if (from == to) {
            return;
        }
        StationListHolder holder = StationListHolder.instance;
        StationDataList stations = holder.getStations();
        String moved = stations.get(from).stationId;
        String target = stations.get(to).stationId;
        holder.stationIdList.remove(moved);
        int index = holder.stationIdList.indexOf(target);
        holder.stationIdList.add(from < to ? index + 1 : index, moved);
        holder.saveStationIds();
        Object item = fragment.adapter.getItem(from);
        fragment.adapter.remove(item);
        fragment.adapter.insert(item, to);
    }
}
