/*
 * Wraps station records as list items for display and extracts their station ids again. The two
 * factories build the list the same way and differ only in the number passed to each
 * StationItemData.
 */
package jp.co.miletro.ggm.android.viewdata;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDList;

import station.StationItemData;

import station.StationData;

public class StationViewDataList extends ArrayList<StationItemData> {
    /**
     * A null input gives null, not an empty list, and an empty input gives an empty list. Items
     * keep the input order, and each one gets 0 as its second argument.
     */
    public static StationViewDataList transformCustomEpgStationViewDataList(StationDataList stationDataList){
        if (stationDataList == null){
            return null;
        }

        StationViewDataList stationViewDataList = new StationViewDataList();

        for (StationData stationData : stationDataList) {
            stationViewDataList.add(new StationItemData(stationData, 0));
        }

        return stationViewDataList;
    }

    /**
     * Works like the factory above, except that each item gets 1.
     */
    public static StationViewDataList transformVisibleStationViewDataList(StationDataList stationDataList){
        if (stationDataList == null){
            return null;
        }

        StationViewDataList stationViewDataList = new StationViewDataList();

        for (StationData stationData : stationDataList) {
            stationViewDataList.add(new StationItemData(stationData, 1));
        }

        return stationViewDataList;
    }

    /**
     * Ids come out in list order, one per item, with duplicates kept.
     */
    public StationIDList getStationIDList(){
        StationIDList result = new StationIDList();

        for (StationItemData stationItemData : this) {
            result.add(stationItemData.station.stationId);
        }

        return result;
    }
}
