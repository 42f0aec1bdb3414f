/*
 * Stores favorite data loaded by FavoriteAgent in the application-wide favoriteData field.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

public final class FavoriteDataLoadCallback implements FavoriteAgent.IFavoriteDataAllCallback {

    public final GGMApplication application;

    public FavoriteDataLoadCallback(GGMApplication application) {
        this.application = application;
    }

    @Override
    public final void onLoaded(FavoriteData favoriteData) {
        // A null result leaves the earlier favoriteData in place instead of clearing it.
        if (favoriteData != null) {
            application.favoriteData = favoriteData;
        }
    }
}
