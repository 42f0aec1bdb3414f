/*
 * A list of StationData with helpers that filter by hidden station IDs or by subType, find one
 * station by ID and collect the IDs. Each helper builds a new list in this list's order and leaves
 * this list unchanged.
 */
package jp.co.miletro.ggm.android.collection;

import java.util.ArrayList;

import station.StationData;

public class StationDataList extends ArrayList<StationData> {

    /**
     * invisibleIds must be non-null; stations whose stationId it contains are left out.
     */
    public StationDataList createVisibleList(StationIDSet invisibleIds) {
        StationDataList visibleList = new StationDataList();

        for (StationData data : this) {
            if (!invisibleIds.contains(data.stationId)) {
                visibleList.add(data);
            }
        }

        return visibleList;
    }

    /**
     * Linear scan that returns the first match or null. Each element's stationId must be non-null,
     * because equals is called on it.
     */
    public StationData getStationData(String stationId) {
        for (StationData data : this) {
            if (data.stationId.equals(stationId)) {
                return data;
            }
        }
        return null;
    }

    public StationIDList getStationIDList() {
        StationIDList stationIDList = new StationIDList();
        for (StationData stationData : this) {
            stationIDList.add(stationData.stationId);
        }
        return stationIDList;
    }

    /**
     * Keeps stations whose subType equals the argument; returns an empty list when none match.
     */
    public StationDataList getSubDataList(int subType) {
        StationDataList list = new StationDataList();
        for(StationData stationData : this) {
            if(stationData.subType == subType) list.add(stationData);
        }

        return list;
    }

}
