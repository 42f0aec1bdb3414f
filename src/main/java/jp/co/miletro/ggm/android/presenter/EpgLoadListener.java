/*
 * Reports a presenter data load back to EpgPresenter. onStarted() stops the pending refresh, marks
 * the load FINISHED, renders the guide, then passes the genre, key and current day offset to
 * j_2.j1. onCompleted() sets campaignLoaded, calls scheduleLoad() and reflectExtras(), and asks
 * StationDataAgent to load stations not yet cached. onFailed() stops the refresh and shows the
 * error.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;

import app.startup.PresenterLoadListener;

import com.ironsource.environment.j_2;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class EpgLoadListener implements PresenterLoadListener {
    public final Activity activity;
    public final EpgPresenter presenter;
    public final String key;

    public EpgLoadListener(EpgPresenter epgPresenter, Activity activity, String str) {
        this.presenter = epgPresenter;
        this.activity = activity;
        this.key = str;
    }

    @Override
    public final void onCompleted() {
        EpgPresenter epgPresenter = this.presenter;
        epgPresenter.campaignLoaded = true;
        epgPresenter.scheduleLoad();
        this.presenter.reflectExtras();
        StationDataAgent.getInstance().loadNonCachedStation(null);
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        EpgPresenter epgPresenter = this.presenter;
        epgPresenter.handler.removeCallbacks(epgPresenter.refreshTask);
        EpgPresenter.showLoadError(epgPresenter, ggmError2);
    }

    @Override
    public final void onStarted() {
        EpgPresenter epgPresenter = this.presenter;
        epgPresenter.handler.removeCallbacks(epgPresenter.refreshTask);
        this.presenter.loadStatus = EpgPresenterImpl.LoadStatus.FINISHED;
        EpgPresenter.renderEpg(epgPresenter, this.activity);
        j_2.j1(this.activity, this.presenter.epgGenre, this.key, this.presenter.dateParams.getDayOffset());
    }
}
