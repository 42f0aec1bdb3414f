/*
 * Handles the older event detail result. It converts the DEPRECATED_EventDetail into an
 * EbisEventDetail on the shared EventDetailPresenter, resolves the broadcaster, and binds the
 * screen and the radiko views. It then runs the campaign, header, favorite, tracking and logging
 * steps. Unlike the Ebis callback, it builds no VOD views, sets no eventCore from the result, and
 * hands the EventCore given at construction to checkFavorite. Errors are handled the same way:
 * CLIENT shows progress, and anything else shows a server error.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.epg.EpgUtils;
import station.StationData;
import app.tracking.BehaviorLogRecorder;
import app.tvevent.TvEventTracker;

import jp.co.miletro.ggm.android.agent.EventDetailAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.params.EventDetailFromParams;
import jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;

public final class EventDetailCallback implements EventDetailAgent.IEventDetailManagerCallbacks {
    /**
     * EventCore supplied by the caller; used only for checkFavorite.
     */
    public final EventCore core;
    public final Activity activity;
    public final Intent intent;
    public final EventDetailPresenter presenter;

    public EventDetailCallback(EventDetailPresenter presenter, EventCore core, Activity activity, Intent intent) {
        this.presenter = presenter;
        this.core = core;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onLoaded(DEPRECATED_EventDetail value) {
        EventDetailPresenter eventDetailPresenter = this.presenter;
        eventDetailPresenter.eventScreen.hideUnknownView();
        // A fresh EbisEventDetail is used only to call createEventData; its result replaces it on
        // the presenter right away.
        EbisEventDetail ebisEventDetail = new EbisEventDetail();
        eventDetailPresenter.eventDetail = ebisEventDetail;
        eventDetailPresenter.eventDetail = ebisEventDetail.createEventData(value);
        eventDetailPresenter.loadStationType();
        // Here the station lookup uses the raw sid and the SiType from b_2.q, with no station key
        // built.
        StationData stationData = StationDataAgent.getInstance().getStationData(com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail), eventDetailPresenter.eventDetail.getSid());
        if (stationData != null) {
            // A missing station keeps any earlier broadcaster, and loadBroadcaster2 runs only if
            // it is still null.
            eventDetailPresenter.broadcaster = stationData.broadcaster;
        }
        if (eventDetailPresenter.broadcaster == null) {
            EventDetailPresenter.loadBroadcaster2(eventDetailPresenter, com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail), eventDetailPresenter.eventDetail.getSid());
        }
        EventTimePosition position = com.ironsource.environment.j_2.F0(eventDetailPresenter.eventDetail);
        eventDetailPresenter.eventScreen.bindEventDetail(eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, position);
        if (com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail) == SiType.RADIKO && eventDetailPresenter.eventDetail.getRadiko() != null) {
            eventDetailPresenter.eventScreen.showRadikoContent(eventDetailPresenter.eventDetail.getRadiko());
            // The notice's flag is true only for a FUTURE time position.
            eventDetailPresenter.eventScreen.showRadikoNotice(eventDetailPresenter.eventDetail.getRadiko(), position == EventTimePosition.FUTURE);
        } else {
            eventDetailPresenter.eventScreen.activity.binding.radikoContentView.setVisibility(View.GONE);
            eventDetailPresenter.eventScreen.activity.binding.radikoNoteLayout.setVisibility(View.GONE);
        }
        // The event log is gated on isReady, while the detail log below is written only when it is not.
        if (eventDetailPresenter.isReady) {
            BehaviorLog log = TvEventTracker.createDetailLog(eventDetailPresenter.eventDetail.getTitle(), eventDetailPresenter.eventDetail.getContentsId(), eventDetailPresenter.eventDetail.getPid(), eventDetailPresenter.eventDetail.getS());
            BehaviorLogRecorder.INSTANCE.logBehavior(log);
        }
        EventDetailPresenter.loadCampaign2(eventDetailPresenter, eventDetailPresenter.eventDetail);
        eventDetailPresenter.updateHeader(eventDetailPresenter.eventDetail, eventDetailPresenter.isFavorite);
        // checkFavorite gets this.core, not presenter.eventCore, which this path never sets.
        EventDetailPresenter.checkFavorite(eventDetailPresenter, eventDetailPresenter.eventDetail, this.core);
        EbisEventDetail ebisEventDetail2 = eventDetailPresenter.eventDetail;
        String hint = eventDetailPresenter.hint;
        EventDetailFromParams fromParams = eventDetailPresenter.savedFromParams;
        Activity activity = this.activity;
        TvEventTracker.sendProgramDetail(activity, ebisEventDetail2, hint, fromParams);
        // When isReady is unset the log is written here, after the tracking call, rather than
        // before the campaign step.
        if (!eventDetailPresenter.isReady) {
            BehaviorLog log2 = TvEventTracker.createDetailLog(eventDetailPresenter.eventDetail.getTitle(), eventDetailPresenter.eventDetail.getContentsId(), eventDetailPresenter.eventDetail.getPid(), eventDetailPresenter.eventDetail.getS());
            BehaviorLogRecorder.INSTANCE.logBehavior(log2);
        }
        EventDetailPresenter.logDetailView(eventDetailPresenter, eventDetailPresenter.eventDetail);
        EventDetailPresenter.logHomeTap(eventDetailPresenter, eventDetailPresenter.eventDetail, this.intent);
        // Screen reporting still depends on the pending flag.
        if (eventDetailPresenter.pending) {
            EpgUtils.reportEventDetailScreen(this.activity, eventDetailPresenter.eventDetail);
        }
    }

    @Override
    public void onFailed(GgmError2 error) {
        EventDetailPresenter eventDetailPresenter = this.presenter;
        eventDetailPresenter.eventScreen.hideUnknownView();
        // A null error falls into the server-error branch.
        if (error == GgmError2.CLIENT) {
            eventDetailPresenter.eventScreen.showProgress();
        } else {
            eventDetailPresenter.eventScreen.showServerError();
        }
    }
}
