/*
 * Stores freshly loaded favorite data on the application instance, then asks the talent detail
 * presenter to recompute its registered state. The order matters because refreshFavoriteState
 * reads that application field.
 */
package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

/** お気に入りデータを取得してアプリに保存するcallback */
public final class FavoriteDataLoadCallback2 implements FavoriteAgent.IFavoriteDataAllCallback {
    /** 出演者詳細Presenterを保持して初期化する。 */
    public FavoriteDataLoadCallback2(TalentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /** お気に入りデータアプリ内保存 */
    @Override
    public void onLoaded(FavoriteData data) {
        GGMApplication.instance.favoriteData = data;
        presenter.refreshFavoriteState();
    }

    /** 保存後にお気に入り状態を更新するPresenter */
    public final TalentDetailPresenter presenter;
}
