package station;

import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import jp.co.miletro.ggm.android.collection.StationIDSet;

/**
 * One station row of the station settings lists. kind 0: the custom EPG list, where the row is
 * selected while the station is in the custom list; kind 1: the visible stations, where the row is
 * selected while the station is not hidden. The state is read live, so a redraw shows each change.
 */
public final class StationItemData {
    public final StationData station;
    public final int kind;

    public StationItemData(StationData station, int kind) {
        this.station = station;
        this.kind = kind;
    }

    public boolean isSelected() {
        if (kind == 0) {
            return StationListHolder.instance.stationIdList.contains(station.stationId);
        }
        StationIDSet hidden = RegionStationSource.instance.stationIdSets.get(station.siType);
        return hidden == null || !hidden.contains(station.stationId);
    }
}
