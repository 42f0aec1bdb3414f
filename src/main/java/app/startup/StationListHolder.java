/*
 * Holds the user's custom station ID list, read from saved settings at construction, and notifies
 * registered activities when the list is saved. The constructor prunes IDs that the station agent
 * no longer lists for their SiType, using collectSiTypes and removeUnavailableStations.
 * getStations and getUnhiddenStations turn the IDs into StationData in list order, skipping IDs
 * the agent does not know. Listeners are held by weak reference; addListener and saveStationIds
 * both drop cleared references as they scan the list.
 */
package app.startup;

import android.widget.TextView;

import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.epg.EpgUtils;
import app.user.AppUtils;
import jp.co.miletro.ggm.android.activity.ActivityBaseHolder;
import jp.co.miletro.ggm.android.activity.CustomEpgStationActivity;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.collection.StationIDSet;
import jp.co.miletro.ggm.android.enums.SiType;
import station.StationData;

public final class StationListHolder {
    // ===== CONSTANTS =====

    public static final StationListHolder instance = new StationListHolder();

    // ===== FIELDS =====

    public        StationIDList          stationIdList;
    /**
     * Weak references keep a registered holder from staying reachable through this list; cleared
     * entries are removed on the next scan.
     */
    public final ArrayList<WeakReference<ActivityCallback>> listeners = new ArrayList<>();

    // ===== CONSTRUCTORS =====

    public StationListHolder() {
        stationIdList = AppUtils.getCustomLatteIds(GGMApplication.instance);
        // A null from the saved settings becomes an empty list, so later code can iterate without
        // a null check.
        if (stationIdList == null) {
            stationIdList = new StationIDList();
        } else if (stationIdList.size() > 0) {
            HashSet<SiType> siTypeSet = collectSiTypes();
            StationDataAgent agent = StationDataAgent.getInstance();
            HashMap<SiType, StationIDList> map = agent.getStationIDListMap(siTypeSet);
            if (map != null) {
                removeUnavailableStations(map);
            }
        }
    }

    // ===== PUBLIC OPERATIONS =====

    public void addListener(ActivityBaseHolder listener) {
        // A null listener is ignored.
        if (listener == null) {
            return;
        }

        boolean present = false;
        int i = 0;
        // The scan also drops cleared references; i grows only for live entries, so none is
        // skipped.
        while (i < listeners.size()) {
            WeakReference<ActivityCallback> ref      = listeners.get(i);
            ActivityCallback      callback = ref.get();
            if (callback != null) {
                // Identity comparison: the same holder registered twice is stored once.
                if (callback == listener) {
                    present = true;
                }
                i++;
            } else {
                // the next entry moves into index i
                listeners.remove(ref);
            }
        }

        if (!present) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public StationDataList getStations() {
        StationDataList result = new StationDataList();
        // IDs with no station data are dropped, so the result can be shorter than stationIdList.
        for (String id : stationIdList) {
            StationDataAgent agent   = StationDataAgent.getInstance();
            StationData      station = agent.getStationData(id);
            if (station != null) {
                result.add(station);
            }
        }
        return result;
    }

    /**
     * Also skips IDs in RegionStationSource's hidden set for their SiType. stationIdSets is
     * expected to hold a set for every SiType parsed from the IDs.
     */
    public StationDataList getUnhiddenStations() {
        StationDataList result = new StationDataList();
        for (String id : stationIdList) {
            RegionStationSource flags = RegionStationSource.instance;
            // The SiType parsed from the ID picks the hidden set to check.
            SiType siType = EpgUtils.parseSiType(id);
            StationIDSet hidden = flags.stationIdSets.get(siType);
            if (!hidden.contains(id)) {
                StationDataAgent agent   = StationDataAgent.getInstance();
                StationData      station = agent.getStationData(id);
                if (station != null) {
                    result.add(station);
                }
            }
        }
        return result;
    }

    public void saveStationIds() {
        boolean saved = AppUtils.saveCustomLatteIds(GGMApplication
                .instance, stationIdList);
        // Listeners are told only when the save succeeds.
        if (saved) {
            int i = 0;
            while (i < listeners.size()) {
                WeakReference<ActivityCallback> ref      = listeners.get(i);
                ActivityCallback      callback = ref.get();
                if (callback != null) {
                    int size = stationIdList.size();
                    ActivityBaseHolder holder = (ActivityBaseHolder) callback;
                    int type = holder.index;
                    ActivityBase activity = holder.base;
                    // Index 0 treats the holder's base as a CustomEpgStationActivity, updating its
                    // station count label and setting stationsChanged; any other index treats it
                    // as an EpgActivity and asks its presenter to reload.
                    switch (type) {
                        case 0: {
                            CustomEpgStationActivity customActivity = (CustomEpgStationActivity) activity;
                            ((TextView) customActivity.binding.stationCountText).setText(String.valueOf(size));
                            customActivity.stationsChanged = true;
                            break;
                        }
                        default:
                            ((EpgActivity) activity).presenter.requestReload();
                            break;
                    }
                    i++;
                } else {
                    listeners.remove(ref);
                }
            }
        }
    }

    public HashSet<SiType> collectSiTypes() {
        HashSet<SiType> result = new HashSet<>();

        for (String id : stationIdList) {
            SiType siType = EpgUtils.parseSiType(id);
            // CS4K is left out of the set passed to getStationIDListMap.
            if (siType != SiType.CS4K) {
                result.add(siType);
            }
        }
        return result;
    }

    /**
     * Keeps an ID when its SiType has no list in the map or that list contains it. Example: [a,
     * b], where a's type list lacks a and b's type has no entry, gives [b].
     */
    public void removeUnavailableStations(HashMap<SiType, StationIDList> map) {
        StationIDList result = new StationIDList();
        for (String id : stationIdList) {
            SiType          siType = EpgUtils.parseSiType(id);
            // This local hides the field inside the loop; the size check below uses the field.
            StationIDList stationIdList = map.get(siType);
            if (stationIdList != null) {
                if (stationIdList.contains(id)) {
                    result.add(id);
                }
            } else {
                result.add(id);
            }
        }

        // Saves and swaps only when something was dropped; comparing sizes is enough because
        // result holds a subset of the IDs in their order.
        if (result.size() != stationIdList.size()) {
            AppUtils.saveCustomLatteIds(GGMApplication
                    .instance, result);
            stationIdList = result;
        }
    }
}
