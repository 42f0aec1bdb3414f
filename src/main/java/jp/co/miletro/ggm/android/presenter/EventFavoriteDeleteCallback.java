/*
 * Completes a favorite deletion for an event on the detail screen. onLoaded reloads the favorites,
 * updates the screen, writes a si_detail behavior log and sets isFavorite to FALSE. onFailed shows
 * a server error when the error is non-null.
 */
package jp.co.miletro.ggm.android.presenter;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

import app.tracking.BehaviorLogRecorder;

public final class EventFavoriteDeleteCallback implements FavoriteAgent.IEventFavoriteCallback {
    public final EventDetailPresenter presenter;
    public final EbisEventDetail eventDetail;

    public EventFavoriteDeleteCallback(EventDetailPresenter eventDetailPresenter, EbisEventDetail ebisEventDetail) {
        this.presenter = eventDetailPresenter;
        this.eventDetail = ebisEventDetail;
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
        eventDetailPresenter.eventScreen.onFavoriteUnregistered();
        eventDetailPresenter.eventScreen.showReminderRegistered();
        EbisEventDetail ebisEventDetail = this.eventDetail;
        ebisEventDetail.createEventCore();
        // This log is built by hand rather than through EpgUtils, and it carries no contents id or
        // program date.
        String title = ebisEventDetail.getTitle();
        String pid = ebisEventDetail.getPid();
        String from = eventDetailPresenter.pendingUrl;
        // The helper is handed the category and action pairs; title, programId and from are put
        // after its result, and as a LinkedHashMap the map keeps that insertion order.
        LinkedHashMap logParams = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_series_favorite_delete");
        logParams.put("title", title);
        logParams.put("programId", pid);
        logParams.put("from", from);
        BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog("si_detail", logParams));
        eventDetailPresenter.isFavorite = Boolean.FALSE;
    }
}
