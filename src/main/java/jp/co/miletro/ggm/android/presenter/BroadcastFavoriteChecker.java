/*
 * Decides, once startup data has loaded, whether favoriting is rejected for one SI type on the
 * event detail presenter. onReady gathers the stations of every EPG genre for that type, checks
 * whether any station carries the same type, and refreshes the presenter's favoriteBroadcast from
 * GGMApplication. It then reads the stored per-type flags from that favoriteBroadcast. onFailed
 * shows a server error instead.
 */
package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.AbstractCollection;
import java.util.LinkedHashMap;

import app.startup.RegionStationSource;
import app.startup.StartupLoadListener;
import station.StationData;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.EpgGenreCore;

/**
 * Startup-load listener that, once data is ready, sets the presenter's isFavoriteRejected for one SI
 * type. Both fields are typed Object and cast back on each use.
 */
public final class BroadcastFavoriteChecker implements StartupLoadListener {
    public Object presenter;
    public Object siType;

    public BroadcastFavoriteChecker(EventDetailPresenter eventDetailPresenter, SiType type) {
        this.presenter = eventDetailPresenter;
        this.siType = type;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        // A null error is ignored and the screen is left as it is.
        if (ggmError2 != null) {
            ((EventDetailPresenter) this.presenter).eventScreen.showServerError();
        }
    }

    @Override
    public final void onReady() {
        AbstractCollection epgGenreList = GgmGroupAgent.getInstance().getEpgGenreList((SiType) this.siType);
        AbstractCollection stations = new StationDataList();
        // Stations from all genres go into one list, and duplicates are kept, which does no harm
        // because the next loop only tests whether a matching SI type is present.
        for (EpgGenre genre : (AbstractCollection<EpgGenre>) epgGenreList) {
            EpgGenreCore epgGenreCore = genre.getEpgGenreCore();
            stations.addAll(RegionStationSource.instance.getStations(epgGenreCore));
        }
        boolean found = false;
        // The loop does not stop at the first match, so found is true when any station's siType
        // equals the checked type.
        for (StationData stationData : (AbstractCollection<StationData>) stations) {
            if (stationData.siType.equals((SiType) this.siType)) {
                found = true;
            }
        }
        EventDetailPresenter eventDetailPresenter = (EventDetailPresenter) this.presenter;
        GGMApplication application = GGMApplication.instance;
        // Without an application instance, the presenter keeps whatever favoriteBroadcast it
        // already had.
        if (application != null) {
            eventDetailPresenter.favoriteBroadcast = application.favoriteBroadcast;
        }
        // An empty map is the default, so a missing favoriteBroadcast gives disabled == false and
        // no rejection.
        LinkedHashMap<String, Boolean> favBroadCastMap = new LinkedHashMap<>();
        if (eventDetailPresenter.favoriteBroadcast != null) {
            favBroadCastMap = eventDetailPresenter.favoriteBroadcast.getAllFavBroadCastList();
        }
        // A stored "false" entry for this SI type marks it as switched off
        boolean disabled = favBroadCastMap.containsKey(((SiType) this.siType).name())
                && !favBroadCastMap.get(((SiType) this.siType).name()).booleanValue();
        // Example: for type T, a matching station plus a map entry T -> false sets the flag true;
        // T -> true, no T key, or no matching station sets it false.
        if (found && disabled) {
            eventDetailPresenter.isFavoriteRejected = true;
        } else {
            eventDetailPresenter.isFavoriteRejected = false;
        }
    }
}
