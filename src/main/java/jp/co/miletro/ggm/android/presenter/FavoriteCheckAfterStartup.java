package jp.co.miletro.ggm.android.presenter;

import app.ads3.StringUtils;
import app.startup.StartupLoadListener;
import com.dalvavan.gguide.android.application.GGMApplication;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import station.StationData;

/**
 * Runs once the stations of the event's broadcast type are loaded and decides whether the event
 * may become a favourite. It is rejected when its type is switched off in the favourite broadcast
 * settings, or when it is a CS type whose station is not among the user's stations.
 */
public final class FavoriteCheckAfterStartup implements StartupLoadListener {
    public final EventDetailPresenter presenter;
    public final SiType siType;

    public FavoriteCheckAfterStartup(EventDetailPresenter presenter, SiType siType) {
        this.presenter = presenter;
        this.siType = siType;
    }

    @Override
    public void onReady() {
        EventDetailPresenter presenter = this.presenter;
        EbisEventDetail detail = presenter.eventDetail;
        presenter.favoriteBroadcast = GGMApplication.instance.favoriteBroadcast;
        // The station's group stands for the user's subscription: a station that is not loaded
        // for the user leaves it null, which makes CS and CSP events fail presenter.j.
        StationData stationData = detail != null
                ? StationDataAgent.getInstance().getStationData(siType, StringUtils.stationKey(siType, detail.getSid()))
                : null;
        presenter.subscriptionId = stationData != null && stationData.broadcaster != null
                ? String.valueOf(stationData.broadcaster.getGgmGroupId())
                : null;
        FavoriteBroadCast settings = presenter.favoriteBroadcast;
        // Settings not loaded yet reject nothing; a type missing from them (RADIKO) is not switched
        // off either.
        Boolean enabled = settings != null && siType != null ? settings.getAllFavBroadCastList().get(siType.name()) : null;
        presenter.isFavoriteRejected = !presenter.j(siType) || Boolean.FALSE.equals(enabled);
    }

    /**
     * The stations could not be loaded: the earlier decision stands.
     */
    @Override
    public void onFailed(GgmError2 error) {
    }
}
