/*
 * Completes a favorite request for one series item on the event detail screen. onLoaded reloads
 * the presenter's favorites and records a favorite-delete behavior log for the item. onFailed
 * shows a server error when the error is non-null.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.favorite.SeriesBangumiEventItem;

import app.epg.EpgUtils;
import app.tracking.BehaviorLogRecorder;

public final class SeriesBangumiFavoriteCallback implements FavoriteAgent.IEventFavoriteCallback {
    public final EventDetailPresenter presenter;
    public final SeriesBangumiEventItem seriesItem;

    public SeriesBangumiFavoriteCallback(EventDetailPresenter eventDetailPresenter, SeriesBangumiEventItem seriesBangumiEventItem) {
        this.presenter = eventDetailPresenter;
        this.seriesItem = seriesBangumiEventItem;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        if (ggmError2 != null) {
            this.presenter.eventScreen.showServerError();
        }
    }

    @Override
    public final void onLoaded() {
        EventDetailPresenter eventDetailPresenter = this.presenter;
        EventDetailPresenter.loadFavorites(eventDetailPresenter);
        SeriesBangumiEventItem seriesBangumiEventItem = this.seriesItem;
        EventCore createEventCore = seriesBangumiEventItem.createEventCore();
        // The item's id is turned into a string for the log, and the event core only supplies the
        // program date string; no screen update or isFavorite change follows, unlike in the event
        // callbacks.
        BehaviorLogRecorder.INSTANCE.logBehavior(EpgUtils.createFavoriteDeleteLog(seriesBangumiEventItem.getTitle(), String.valueOf(seriesBangumiEventItem.getId()), seriesBangumiEventItem.getProgramId(), createEventCore.getProgramDateString(), eventDetailPresenter.pendingUrl));
    }
}
