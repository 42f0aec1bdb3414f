/*
 * Handles the result of loading an event detail in the older format. It first converts the detail
 * into the newer EbisEventDetail form. It then drives the screen the same way as the newer-format
 * path: broadcaster lookup or load, screen binding, radio views, campaign and favorite checks, and
 * then logging. Here the home-tap log is sent before the tracking and behavior logs. A failure
 * only switches the screen between its progress and server-error states.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.epg.EpgUtils;
import app.tracking.BehaviorLogRecorder;
import app.tvevent.TvEventTracker;

import jp.co.miletro.ggm.android.agent.EventDetailAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import station.StationData;

/** 旧形式のイベント詳細取得結果を処理するコールバック。 */
public final class EventDetailLoadCallback implements EventDetailAgent.IEventDetailManagerCallbacks {
    public final EventDetailPresenter presenter;
    public final Activity activity;
    public final Intent intent;

    /**
     * The activity is used for tracking and the EPG report, and the intent for the home-tap log.
     */
    public EventDetailLoadCallback(Activity activity, Intent intent, EventDetailPresenter presenter) {
        this.presenter = presenter;
        this.intent = intent;
        this.activity = activity;
    }

    /** イベント詳細取得エラー。*/
    @Override
    public void onFailed(GgmError2 error) {
        presenter.eventScreen.hideUnknownView();
        // A CLIENT error keeps the progress indicator up; every other error kind shows the server
        // error view.
        if (error == GgmError2.CLIENT) {
            presenter.eventScreen.showProgress();
        } else {
            presenter.eventScreen.showServerError();
        }
    }

    /** イベント詳細取得完了。*/
    @Override
    public void onLoaded(DEPRECATED_EventDetail detail) {
        presenter.eventScreen.hideUnknownView();

        // The empty instance exists only so createEventData can be called on it. The field is then
        // replaced by the converted detail that the call returns, so everything after this sees
        // the newer format.
        presenter.eventDetail = new EbisEventDetail();
        presenter.eventDetail = presenter.eventDetail.createEventData(detail);
        // Runs after the conversion because it reads the converted detail from the presenter.
        presenter.loadStationType();

        StationData stationData = StationDataAgent.getInstance().getStationData(com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail), presenter.eventDetail.getSid());
        // Cached station data wins; with none, the presenter's broadcaster keeps its earlier
        // value, which may be null.
        if (stationData != null) {
            presenter.broadcaster = stationData.broadcaster;
        }

        // A separate broadcaster load starts only when none is known. Binding below goes ahead
        // regardless, possibly with null.
        if (presenter.broadcaster == null) {
            EventDetailPresenter.loadBroadcaster2(presenter, com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail), presenter.eventDetail.getSid());
        }

        EventTimePosition timePosition = com.ironsource.environment.j_2.F0(presenter.eventDetail);
        presenter.eventScreen.bindEventDetail(presenter.eventDetail, presenter.broadcaster, timePosition);

        // Radio views are shown only for radio events carrying radio data, and the notice is told
        // whether the event is in the future. Otherwise both radio views are hidden.
        if (com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail) == SiType.RADIKO && presenter.eventDetail.getRadiko() != null) {
            presenter.eventScreen.showRadikoContent(presenter.eventDetail.getRadiko());
            presenter.eventScreen.showRadikoNotice(presenter.eventDetail.getRadiko(), timePosition == EventTimePosition.FUTURE);
        } else {
            presenter.eventScreen.activity.binding.radikoContentView.setVisibility(View.GONE);
            presenter.eventScreen.activity.binding.radikoNoteLayout.setVisibility(View.GONE);
        }

        EventDetailPresenter.loadCampaign2(presenter, presenter.eventDetail);

        // The core must exist before the favorite check, which receives it.
        presenter.eventCore = presenter.eventDetail.createEventCore();

        EventDetailPresenter.checkFavorite(presenter, presenter.eventDetail, presenter.eventCore);

        EventDetailPresenter.logHomeTap(presenter, presenter.eventDetail, intent);

        TvEventTracker.sendProgramDetail(activity, presenter.eventDetail, presenter.hint, presenter.savedFromParams);

        BehaviorLog log = TvEventTracker.createDetailLog(presenter.eventDetail.getTitle(), presenter.eventDetail.getContentsId(), presenter.eventDetail.getPid(), presenter.eventDetail.getS());
        BehaviorLogRecorder.INSTANCE.logBehavior(log);

        EventDetailPresenter.logDetailView(presenter, presenter.eventDetail);

        // The EPG screen report depends on the presenter's pending flag.
        if (presenter.pending) {
            EpgUtils.reportEventDetailScreen(activity, presenter.eventDetail);
        }
    }
}
