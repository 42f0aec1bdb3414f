/*
 * Records that shade data has loaded on a StartupPresenter and runs its completion check.
 */
package app.startup;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.ShadeDataAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.presenter.EpgLoadListener;

public final class ShadeDataLoadCallback implements ShadeDataAgent.IShadeDataHolderCallbacks {
    // ===== FIELDS =====

    public final StartupPresenter presenter;
    public final PresenterLoadListener listener;

    // ===== CONSTRUCTORS =====

    public ShadeDataLoadCallback(StartupPresenter presenter, EpgLoadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * Ignores the error: shadeDataLoaded keeps its value and the listener is not called.
     */
    @Override
    public void onFailed(DEPRECATED_GgmError error) {
    }

    @Override
    public void onLoaded(ArrayList result) {
        // finishLoad needs all five flags, so this may arrive before or after the three required
        // loads.
        presenter.shadeDataLoaded = true;
        presenter.finishLoad(listener);
    }
}
