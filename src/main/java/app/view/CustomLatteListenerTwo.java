package app.view;

import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import com.mobeta.android.dslv.DragSortListView;

import app.startup.StationListHolder;

/**
 * Keeps the list fragment for the RemoveListener callbacks.
 */
public final class CustomLatteListenerTwo implements DragSortListView.RemoveListener {
    public final CustomLatteListFragment fragment;

    /** コンストラクタ */
    public CustomLatteListenerTwo(CustomLatteListFragment fragment) {
        this.fragment = fragment;
    }

    /** A row removed from the list removes its station from the custom list, which is saved. */
    @Override
    public void remove(int which) {
        StationListHolder holder = StationListHolder.instance;
        holder.stationIdList.remove(holder.getStations().get(which).stationId);
        holder.saveStationIds();
        fragment.adapter.remove(fragment.adapter.getItem(which));
    }
}
