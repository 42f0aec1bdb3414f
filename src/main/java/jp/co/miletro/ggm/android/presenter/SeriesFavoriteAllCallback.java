/*
 * Turns an event into a series favourite. When the series' full programme list arrives, each
 * single-registration favourite whose target id matches a programme in the series is deleted. Then
 * one add request is sent for the current event's programme with type "series" and notifications
 * on. The add runs whether or not anything was deleted, and EventFavoriteAddCallback handles its
 * result.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;

import java.util.ArrayList;

import app.decode.util.AbstractDecoder;
import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.SeriesBangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.SeriesBulkBangumi;

/**
 * シリーズお気に入りの「全番組取得」結果を受け取るコールバック。
 * 単体登録のお気に入りのうちシリーズの番組に該当するものを削除してから、今回のイベントをシリーズとしてお気に入り追加する。
 */
public final class SeriesFavoriteAllCallback implements FavoriteAgent.IFavoriteSeriesAllCallback {
    public final Activity activity;
    public final EventDetailPresenter presenter;
    /**
     * Always "series"; it is the favourite type sent in the add request.
     */
    public final String favoriteType;

    public SeriesFavoriteAllCallback(EventDetailPresenter presenter, EventDetailActivity activity) {
        this.presenter = presenter;
        this.favoriteType = "series";
        this.activity = activity;
    }

    @Override
    public final void onFailed(GgmError2 error) {
        // A null error ends silently; in either failure case no add request is made.
        if (error != null) {
            this.presenter.eventScreen.showServerError();
        }
    }

    @Override
    public final void onLoaded(SeriesBulkBangumi bangumi) {
        // Deletion is tried only when both the series list and the presenter's single-registration
        // favourites are present.
        if (bangumi != null && this.presenter.siFavorites != null) {
            new ArrayList<>();
            ArrayList items = bangumi.items;
            if (this.presenter.siFavorites.size() != 0) {
                for (int favoriteIndex = 0; favoriteIndex < this.presenter.siFavorites.size(); ++favoriteIndex) {
                    for (int itemIndex = 0; itemIndex < items.size(); ++itemIndex) {
                        // The item id is compared as a string with the favourite's target id. The
                        // inner loop breaks at the first match, so each favourite is deleted at
                        // most once. For example, with target ids "101" and "205" and items with
                        // ids 205 and 300, only the favourite for "205" is deleted.
                        if (String.valueOf(((SeriesBangumiEventItem) items.get(itemIndex)).getId()).equals(this.presenter.siFavorites.get(favoriteIndex).getTargetId())) {
                            String favoriteId = this.presenter.siFavorites.get(favoriteIndex).getId();
                            SeriesBangumiEventItem item = (SeriesBangumiEventItem) items.get(itemIndex);
                            EventDetailPresenter presenter = this.presenter;
                            String userId = AbstractDecoder.getOrCreateUserId();
                            FavoriteAgent agent = FavoriteAgent.getInstance();
                            SeriesBangumiFavoriteCallback callback = new SeriesBangumiFavoriteCallback(presenter, item);
                            agent.deleteFavoriteItem(userId, favoriteId, callback);
                            break;
                        }
                    }
                }
            }
        }

        // Runs on every successful load, even when bangumi is null or nothing was deleted.
        String type = this.favoriteType;
        EbisEventDetail detail = this.presenter.eventDetail;
        EventDetailPresenter presenter = this.presenter;
        // The programme title is passed through StringUtils.normalize before it is sent.
        String title = StringUtils.normalize(detail.getProgramInfo().getProgramTitle());
        String userId = AbstractDecoder.getOrCreateUserId();
        FavoriteAgent agent = FavoriteAgent.getInstance();
        // parseInt throws NumberFormatException for a programme id that is not a decimal integer,
        // in which case no add request is sent.
        int programId = Integer.parseInt(detail.getPid());
        Boolean notify = Boolean.TRUE;
        EventFavoriteAddCallback callback = new EventFavoriteAddCallback(presenter, detail);
        agent.addFavoriteItem(userId, type, programId, title, notify, callback);
    }
}
