package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

/**
 * お気に入りデータの取得結果を受け取るコールバック。
 * 保存先は GGMApplication.favoriteData。Made with the application instead of an event detail
 * presenter, it only stores the data (the reload after a favourite edit or delete).
 */
public final class FavoriteDataLoadCallback implements FavoriteAgent.IFavoriteDataAllCallback {
    public final EventDetailPresenter presenter;
    public final GGMApplication application;

    public FavoriteDataLoadCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
        this.application = GGMApplication.instance;
    }

    /**
     * Stores the full favorite data on the application, replacing the previous object. No failure
     * handler is defined here.
     */
    public FavoriteDataLoadCallback(GGMApplication application) {
        this.presenter = null;
        this.application = application;
    }

    @Override
    public final void onLoaded(FavoriteData favoriteData) {
        // Stored application-wide before checkFavorite runs, so anything reading favoriteData
        // during that check sees this result.
        application.favoriteData = favoriteData;
        EventDetailPresenter presenter = this.presenter;
        if (presenter != null) {
            EventDetailPresenter.checkFavorite(presenter, presenter.eventDetail, presenter.eventCore);
        }
    }
}
