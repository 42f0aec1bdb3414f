/*
 * Supplies BaseStationFragment with station sections converted by the visible-station transform,
 * shown in an adapter with no click dispatcher.
 */
package jp.co.miletro.ggm.android.fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.favorite.ui.ActivityListAdapter;
import app.section.SectionData;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.viewdata.StationViewDataList;

public class VisibleStationFragment extends BaseStationFragment {

    @Override
    public final SectionData createStationViewData(EpgGenre epgGenre, StationDataList stationDataList) {
        StationViewDataList list = StationViewDataList.transformVisibleStationViewDataList(stationDataList);
        return new SectionData(epgGenre, list);
    }

    @Override
    public final ActivityListAdapter createAdapter(FragmentActivity activity, ArrayList<SectionData> viewDatas) {
        // Unlike CustomEpgStationFragment, no listener is passed, so the adapter is built with the
        // two-argument constructor.
        return new ActivityListAdapter(activity, viewDatas);
    }
}
