/*
 * Receives the favorite data loaded for one event detail and hands it to the presenter. The
 * presenter stores it in its favoriteData holder and then applies it together with the event
 * detail given at construction.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;

public final class EventFavoriteLoadCallback implements FavoriteAgent.IEventFavoriteCallbacks {
    private final EventDetailPresenter presenter;
    private final EbisEventDetail detail;

    public EventFavoriteLoadCallback(EventDetailPresenter presenter, EbisEventDetail detail) {
        this.presenter=presenter;
        this.detail=detail;
    }

    @Override
    public final void onFailed(GgmError2 error) {
    }

    @Override
    public final void onLoaded(GgmApi api) {
        // A null result leaves the presenter's favorite data unchanged.
        if (api!=null) {
            EventDetailPresenter presenter = this.presenter;
            presenter.favoriteData.setFavoriteData(api);
            presenter.applyFavoriteData(presenter.favoriteData, detail);
        }
    }
}
