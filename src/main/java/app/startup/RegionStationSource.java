package app.startup;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.user.AppUtils;
import jp.co.miletro.ggm.android.activity.DataListener;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDSet;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenreCore;

/**
 * The stations of the registered area per SI type, and which of them the user hid from the
 * programme guide (visible-station settings). The hidden ids are kept per SI type in the
 * preferences ("hidden:" + SI type value); the EPG screen is told after each save.
 */
public final class RegionStationSource {
    public static final RegionStationSource instance = new RegionStationSource();

    /** Hidden station ids by SI type; every basic SI type has a set. */
    public final HashMap<SiType, StationIDSet> stationIdSets = new HashMap<>();

    /** The EPG screen's listener, held weakly. */
    public WeakReference<DataListener> listenerRef;

    public RegionStationSource() {
        for (SiType siType : SiType.getBasicSet()) {
            StationIDSet hidden = AppUtils.loadHiddenStationIds(GGMApplication.instance, siType);
            stationIdSets.put(siType, hidden != null ? hidden : new StationIDSet());
        }
    }

    /** All cached stations of the genre in the area; empty when none are cached. */
    public StationDataList getStations(EpgGenreCore genre) {
        StationDataList stations = StationDataAgent.getInstance().getStationDataList(genre);
        return stations != null ? stations : new StationDataList();
    }

    /** The genre's stations without the hidden ones, in the same order. */
    public StationDataList getVisibleStations(EpgGenreCore genre) {
        StationIDSet hidden = stationIdSets.get(genre.getSiType());
        return getStations(genre).createVisibleList(hidden != null ? hidden : new StationIDSet());
    }

    /** Writes every hidden set and tells the EPG screen that its stations changed. */
    public void save() {
        SharedPreferences.Editor editor = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit();
        for (Map.Entry<SiType, StationIDSet> entry : stationIdSets.entrySet()) {
            editor.putString("hidden:" + entry.getKey().getValue(), entry.getValue().toCommaSeparatedString());
        }
        editor.commit();
        DataListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onStationsChanged();
        }
    }
}
