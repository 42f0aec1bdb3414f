package startup;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.HashMap;
import java.util.Map;

import app.startup.RegionStationSource;
import app.user.AppUtils;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.collection.StationIDSet;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;

/**
 * Takes the stations loaded after an area change into the app: saves each SI type's station ids,
 * drops hidden ids of stations the area no longer has when reloadChannel is set, and reports the
 * visible station ids. A failed load reports nothing.
 */
public final class ReflectAreaCallback implements StationDataAgent.IStationAgentMultiSiTypeLoadCallbacks {
    public final RegionStationSource source;
    public final boolean reloadChannel;
    public final StationDataAgent.IStationDataChangedCallbacks callbacks;

    public ReflectAreaCallback(RegionStationSource source, boolean reloadChannel,
            StationDataAgent.IStationDataChangedCallbacks callbacks) {
        this.source = source;
        this.reloadChannel = reloadChannel;
        this.callbacks = callbacks;
    }

    @Override
    public void onLoaded(HashMap<SiType, StationDataList> stationDataListMap) {
        StationIDList visibleIds = new StationIDList();
        for (Map.Entry<SiType, StationDataList> entry : stationDataListMap.entrySet()) {
            StationIDList ids = entry.getValue().getStationIDList();
            AppUtils.saveStationIds(GGMApplication.instance, entry.getKey(), ids);
            StationIDSet hidden = source.stationIdSets.get(entry.getKey());
            if (hidden == null) {
                hidden = new StationIDSet();
                source.stationIdSets.put(entry.getKey(), hidden);
            }
            if (reloadChannel) {
                hidden.retainAll(ids);
            }
            visibleIds.addAll(entry.getValue().createVisibleList(hidden).getStationIDList());
        }
        source.save();
        if (callbacks != null) {
            callbacks.onChanged(visibleIds);
        }
    }

    @Override
    public void onFailed(GgmError2 err) {
    }
}
