package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

/**
 * Stores the full favorite data on the application, replacing the previous object. No failure
 * handler is defined here.
 */
public final class FavoriteDataLoadCallback implements FavoriteAgent.IFavoriteDataAllCallback {

   public final GGMApplication application;

   public FavoriteDataLoadCallback(GGMApplication application) {
      this.application = application;
   }

   @Override
   public final void onLoaded(FavoriteData favoriteData) {
      application.favoriteData = favoriteData;
   }
}
