/*
 * Reports a single-SiType station load to a StartupPresenter as its station requirement; a failure
 * cancels all presenter loads and passes the error on.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.presenter.EpgLoadListener;

public final class SingleSiTypeStationPresenterCallback implements StationDataAgent.IStationAgentSingleSiTypeLoadCallbacks {
    // ===== FIELDS =====

    public final StartupPresenter presenter;
    public final PresenterLoadListener listener;

    // ===== CONSTRUCTORS =====

    public SingleSiTypeStationPresenterCallback(StartupPresenter presenter, EpgLoadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // cancelLoads clears all five flags, so nothing loaded earlier counts toward completion.
        presenter.cancelLoads();
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(StationDataList result) {
        // Shares stationsLoaded with the multi-SiType callback; either satisfies onRequiredLoaded.
        presenter.stationsLoaded = true;
        presenter.onRequiredLoaded(listener);
    }
}
