/*
 * Supplies BaseStationFragment with custom-EPG station sections and an adapter wired to a
 * CallbackDispatcher.
 */
package jp.co.miletro.ggm.android.fragment;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.favorite.ui.ActivityListAdapter;
import app.section.SectionData;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.viewdata.StationViewDataList;

public class CustomEpgStationFragment extends BaseStationFragment {

    /**
     * One dispatcher is created per fragment and shared by every adapter that createAdapter
     * returns.
     */
    public final CallbackDispatcher itemClickListener = new CallbackDispatcher(this, 8);

    @Override
    public final SectionData createStationViewData(EpgGenre epgGenre, StationDataList stationDataList) {
        // Each genre becomes one SectionData that pairs the genre with its stations, converted by
        // the custom-EPG transform.
        StationViewDataList list = StationViewDataList.transformCustomEpgStationViewDataList(stationDataList);
        return new SectionData(epgGenre, list);
    }

    @Override
    public final ActivityListAdapter createAdapter(FragmentActivity activity, ArrayList<SectionData> viewDatas) {
        return new ActivityListAdapter(activity, viewDatas, itemClickListener);
    }
}
