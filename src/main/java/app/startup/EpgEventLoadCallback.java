/*
 * Reports the EPG event load to a StartupPresenter as one of its three required loads, or cancels
 * the presenter's loads on failure.
 */
package app.startup;

import java.util.concurrent.ConcurrentHashMap;

import jp.co.miletro.ggm.android.agent.EpgEventAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.presenter.EpgLoadListener;

public final class EpgEventLoadCallback implements EpgEventAgent.IEpgEventAgentCallbacks {
    // ===== FIELDS =====

    public final StartupPresenter presenter;
    public final PresenterLoadListener listener;

    // ===== CONSTRUCTORS =====

    public EpgEventLoadCallback(StartupPresenter presenter, EpgLoadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // cancelLoads stops the event, reminder and shade loads and clears all five presenter
        // flags before the listener hears of the error.
        presenter.cancelLoads();
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(ConcurrentHashMap result) {
        presenter.epgEventLoaded = true;
        // Sets one of the three flags that onRequiredLoaded waits for.
        presenter.onRequiredLoaded(listener);
    }
}
