/*
 * Reports the genre load as one of a StartupPresenter's three required loads, cancelling all
 * presenter loads on failure.
 */
package app.startup;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class GenreLoadCallback implements GgmGroupAgent.IGgmGroupAgentCsGenreLoadCallbacks {
    // ===== FIELDS =====

    public final StartupPresenter presenter;
    public final PresenterLoadListener listener;

    // ===== CONSTRUCTORS =====

    public GenreLoadCallback(StartupPresenter presenter, PresenterLoadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Clears all five flags, so no partly loaded state can complete later.
        presenter.cancelLoads();
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(ArrayList genreList) {
        presenter.genreLoaded = true;
        // onRequiredLoaded goes on only once the event and station flags are also set.
        presenter.onRequiredLoaded(listener);
    }
}
