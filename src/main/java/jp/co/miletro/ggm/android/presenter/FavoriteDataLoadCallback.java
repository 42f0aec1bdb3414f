package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

/**
 * お気に入りデータの取得結果を受け取るコールバック。
 * 保存先は GGMApplication.favoriteData。
 */
public final class FavoriteDataLoadCallback implements FavoriteAgent.IFavoriteDataAllCallback {
    public final EventDetailPresenter presenter;

    public FavoriteDataLoadCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoaded(FavoriteData favoriteData) {
        // Stored application-wide before checkFavorite runs, so anything reading favoriteData
        // during that check sees this result.
        GGMApplication.instance.favoriteData = favoriteData;
        EventDetailPresenter presenter = this.presenter;
        EventDetailPresenter.checkFavorite(presenter, presenter.eventDetail, presenter.eventCore);
    }
}
