/*
 * Completes a favorite request for an event on the detail screen. onLoaded reloads the presenter's
 * favorites, updates the screen for an unregistered favorite and a registered reminder, records a
 * favorite-delete behavior log, and marks the presenter as not favorite. onFailed shows a server
 * error when the error is non-null.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;

import app.epg.EpgUtils;
import app.tracking.BehaviorLogRecorder;

public final class EventFavoriteAddCallback2 implements FavoriteAgent.IEventFavoriteCallback {
    public final EventDetailPresenter presenter;
    public final EbisEventDetail eventDetail;

    public EventFavoriteAddCallback2(EventDetailPresenter eventDetailPresenter, EbisEventDetail ebisEventDetail) {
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
        EventCore createEventCore = ebisEventDetail.createEventCore();
        // The event core is built only to supply the program date string; the log also carries the
        // title, contents id, pid and the presenter's pendingUrl.
        BehaviorLogRecorder.INSTANCE.logBehavior(EpgUtils.createFavoriteDeleteLog(ebisEventDetail.getTitle(), ebisEventDetail.getContentsId(), ebisEventDetail.getPid(), createEventCore.getProgramDateString(), eventDetailPresenter.pendingUrl));
        eventDetailPresenter.isFavorite = Boolean.FALSE;
    }
}
