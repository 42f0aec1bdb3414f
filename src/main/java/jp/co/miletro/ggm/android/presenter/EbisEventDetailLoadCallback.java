/*
 * Handles the result of loading an event detail in the newer format and drives the detail screen
 * from it. On success it stores the detail on the shared presenter, takes the broadcaster from
 * cached station data or starts a separate load, binds the screen, and shows or hides the radio
 * views. It then starts the campaign load and favorite check, and sends tracking and behavior
 * logs. On failure it only switches the screen between its progress and server-error states.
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
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import station.StationData;

public final class EbisEventDetailLoadCallback implements EventDetailAgent.IEbisEventDetailManagerCallbacks {

    /** 結果を反映するPresenter */
    public final EventDetailPresenter presenter;
    public final Activity activity;
    public final Intent intent;

    /**
     * The activity is used for tracking and the EPG report, and the intent for the home-tap log.
     */
    public EbisEventDetailLoadCallback(Activity activity, Intent intent, EventDetailPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onFailed(GgmError2 error) {
        presenter.eventScreen.hideUnknownView();
        // A CLIENT error leaves the progress indicator showing instead of an error screen; every
        // other error kind shows the server error view.
        if (error == GgmError2.CLIENT) {
            presenter.eventScreen.showProgress();
        } else {
            presenter.eventScreen.showServerError();
        }
    }

    /**
     * イベント情報読み込み完了
     */
    @Override
    public void onLoaded(EbisEventDetail eventDetail) {
        presenter.eventScreen.hideUnknownView();

        // Stored first because loadStationType and every later step read the detail back from the
        // presenter.
        presenter.eventDetail = eventDetail;
        presenter.loadStationType();

        StationData stationData = StationDataAgent.getInstance().getStationData(com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail), presenter.eventDetail.getSid());
        // Cached station data takes priority; when none is found, the presenter's broadcaster
        // keeps its earlier value, which may be null.
        if (stationData != null) {
            presenter.broadcaster = stationData.broadcaster;
        }

        // Only a missing broadcaster starts the load. The screen is still bound below with
        // whatever broadcaster is known, even null.
        if (presenter.broadcaster == null) {
            EventDetailPresenter.loadBroadcaster2(presenter, com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail), presenter.eventDetail.getSid());
        }

        EventTimePosition timePosition = com.ironsource.environment.j_2.F0(presenter.eventDetail);
        presenter.eventScreen.bindEventDetail(presenter.eventDetail, presenter.broadcaster, timePosition);

        // Radio content appears only for radio events that carry radio data, and the notice is
        // told whether the event lies in the future. In every other case both radio views are
        // hidden.
        if (com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail) == SiType.RADIKO && presenter.eventDetail.getRadiko() != null) {
            presenter.eventScreen.showRadikoContent(presenter.eventDetail.getRadiko());
            presenter.eventScreen.showRadikoNotice(presenter.eventDetail.getRadiko(), timePosition == EventTimePosition.FUTURE);
        } else {
            presenter.eventScreen.activity.binding.radikoContentView.setVisibility(View.GONE);
            presenter.eventScreen.activity.binding.radikoNoteLayout.setVisibility(View.GONE);
        }

        EventDetailPresenter.loadCampaign2(presenter, presenter.eventDetail);

        // Built before the favorite check, which takes the core as an argument.
        presenter.eventCore = presenter.eventDetail.createEventCore();

        EventDetailPresenter.checkFavorite(presenter, presenter.eventDetail, presenter.eventCore);

        TvEventTracker.sendProgramDetail(activity, presenter.eventDetail, presenter.hint, presenter.savedFromParams);

        BehaviorLog log = TvEventTracker.createDetailLog(presenter.eventDetail.getTitle(), presenter.eventDetail.getContentsId(), presenter.eventDetail.getPid(), presenter.eventDetail.getS());
        BehaviorLogRecorder.INSTANCE.logBehavior(log);

        EventDetailPresenter.logDetailView(presenter, presenter.eventDetail);

        EventDetailPresenter.logHomeTap(presenter, presenter.eventDetail, intent);

        // The EPG screen report is sent only while the presenter's pending flag is set.
        if (presenter.pending) {
            EpgUtils.reportEventDetailScreen(activity, presenter.eventDetail);
        }
    }
}
