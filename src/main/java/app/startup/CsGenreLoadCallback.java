/*
 * Reports the CS genre load to a StartupLoadState, setting its genre flag on success, or clearing
 * both of its flags and passing the error on when the load fails.
 */
package app.startup;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class CsGenreLoadCallback implements GgmGroupAgent.IGgmGroupAgentCsGenreLoadCallbacks {
    // ===== FIELDS =====

    public final StartupLoadState state;
    public final StartupLoadListener listener;

    // ===== CONSTRUCTORS =====

    public CsGenreLoadCallback(StartupLoadState state, StartupLoadListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Both flags are cleared, so a station load that finishes later cannot make notifyIfReady
        // report ready.
        state.genreLoaded = false;
        state.stationsLoaded = false;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(ArrayList genres) {
        state.genreLoaded = true;
        // notifyIfReady calls onReady only when the station flag is also set, so whichever of the
        // two loads ends last triggers it.
        StartupLoadState.notifyIfReady(state, listener);
    }
}
