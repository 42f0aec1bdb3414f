/*
 * Handles loaded favorite-broadcast settings that are non-null and marked CSP. It registers the
 * FavoriteAgent observer and, when the user's show-CS-favorites setting is 0, clears the CSP mark
 * and saves through both UserSettingAgent setters.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;

public final class CspFavoriteBroadcastCallback implements FavoriteAgent.IFavoriteBroadCastAllCallback {
    public final FavoriteCspPresenter presenter;

    public CspFavoriteBroadcastCallback(FavoriteCspPresenter favoriteCspPresenter) {
        this.presenter = favoriteCspPresenter;
    }

    @Override
    public final void onLoaded(FavoriteBroadCast favoriteBroadCast) {
        if (favoriteBroadCast != null && favoriteBroadCast.isCsp()) {
            FavoriteAgent.getInstance().setObserver();
            boolean isCsp = favoriteBroadCast.isCsp();
            int showFavoriteCs = UserSettingAgent.getInstance().getShowFavoriteCs();
            boolean changed = true;
            // isCsp is always true at this point, so the test reduces to showFavoriteCs == 0; for
            // 1 or any other value, changed becomes false and nothing is saved.
            if (showFavoriteCs == 0 && isCsp != (showFavoriteCs == 1)) {
                favoriteBroadCast.setCsp(false);
                UserSettingAgent.getInstance().setAllFavoriteBroadCast(favoriteBroadCast);
            } else {
                changed = false;
            }
            if (changed) {
                UserSettingAgent.getInstance().setAllFavBroadCast(favoriteBroadCast);
            }
        }
    }
}
