/*
 * Continues startup routing once favorite broadcasts have loaded. The result is stored on the
 * application and handed to UserSettingAgent, the FavoriteAgent observer is set, and a load of the
 * full favorite data is started. FavoriteDataLoadCallback then stores that data on the
 * application.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;

public final class RoutingFavoriteBroadCastCallback implements FavoriteAgent.IFavoriteBroadCastAllCallback {

    public final RoutingActivity activity;
    public final GGMApplication application;

	public RoutingFavoriteBroadCastCallback(RoutingActivity routingActivity, GGMApplication ggmApplication) {
        super();

        this.activity = routingActivity;
        this.application = ggmApplication;
	}

    @Override
    public final void onLoaded(FavoriteBroadCast favoriteBroadCast) {
        // Unlike FavoriteDataLoadCallback, a null result is stored as it is, replacing any earlier
        // value.
        application.favoriteBroadcast = favoriteBroadCast;
        UserSettingAgent.getInstance().setAllFavBroadCast(favoriteBroadCast);
        FavoriteAgent favoriteAgent = FavoriteAgent.getInstance();

        // The observer is set before the favorite data load is requested.
        favoriteAgent.setObserver();
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback(application));
    }

}
