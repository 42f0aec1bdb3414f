/*
 * Handles the result of a broadcaster load for the event detail screen. On success it stores the
 * broadcaster on the presenter and has the activity bind it together with the presenter's current
 * event detail. A failure is ignored, so the screen keeps what it already shows.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.Broadcaster;

/**
 * 放送局情報ロード用コールバック。
 */
public final class BroadcasterLoadCallback implements StationDataAgent.IBroadcasterLoadCallbacks {

    /** イベント詳細Presenterを保持して初期化する。 */
    public BroadcasterLoadCallback(EventDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /** 放送情報を取得し伝える。 */
    @Override
    public void onLoaded(Broadcaster broadcaster) {
        // Stored on the presenter before binding, so presenter state and the bound view hold the
        // same broadcaster.
        presenter.broadcaster = broadcaster;
        presenter.eventScreen.activity.bindBroadcaster(presenter.eventDetail, broadcaster);
    }

    /**
     * 放送局設定ロードエラー。
     */
    @Override
    public void onFailed(DEPRECATED_GgmError error) {}

    /** EventDetailPresenter を保持する。 */
    public final EventDetailPresenter presenter;

}
