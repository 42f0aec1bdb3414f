/*
 * Receives loaded favorites, stores them on the application, copies the station, series and talent
 * counts into the activity and asks it to redraw those counts.
 */
package jp.co.miletro.ggm.android.activity;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

// お気に入り取得コールバック
public final class FavoriteDataLoadCallback2 implements FavoriteAgent.IFavoriteDataAllCallback {

    public final FavoriteRestoreBroadCastCallback viewHolder;

    public FavoriteDataLoadCallback2(FavoriteRestoreBroadCastCallback viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * お気に入りデータ読み込み完了時のコールバック関数
     */
    @Override
    public void onLoaded(final FavoriteData favoriteData) {
        // A null result skips everything, so the previous data and counts stay as they were.
        if (favoriteData != null) {
            viewHolder.application.favoriteData = favoriteData;
            viewHolder.activity.siCount = favoriteData.getFavoriteData().si.size();
            viewHolder.activity.seriesCount = favoriteData.getFavoriteData().series.size();
            viewHolder.activity.talentCount = favoriteData.getFavoriteData().talent.size();
            // The three counts must be assigned before showFavoriteCounts reads them.
            viewHolder.activity.showFavoriteCounts();
        }
    }

}
