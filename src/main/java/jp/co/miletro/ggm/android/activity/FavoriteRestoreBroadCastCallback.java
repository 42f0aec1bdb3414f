/*
 * Continues the favorite restore once the broadcast favorites are loaded. A non-null result is
 * stored on the application and in UserSettingAgent, the favorite observer is set, and the
 * favorite data load starts with a callback that holds this object. A null result ends the chain
 * without any further call.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;

public final class FavoriteRestoreBroadCastCallback implements
FavoriteAgent.IFavoriteBroadCastAllCallback {

    public final FavoriteRestoreStartSettingsActivity activity;
    public final GGMApplication application;

    public FavoriteRestoreBroadCastCallback(FavoriteRestoreStartSettingsActivity activity, GGMApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onLoaded(FavoriteBroadCast favoriteBroadCast) {
        if(favoriteBroadCast != null) {
            application.favoriteBroadcast = favoriteBroadCast;
            UserSettingAgent.getInstance().setAllFavBroadCast(favoriteBroadCast);
            FavoriteAgent.getInstance().setObserver();
            FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback2(this));
        }
    }

}
