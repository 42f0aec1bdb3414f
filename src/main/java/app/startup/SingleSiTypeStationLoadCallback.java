/*
 * Reports a station load for a single SiType to a StartupLoadState; load uses it for every SiType
 * other than CUSTOM.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class SingleSiTypeStationLoadCallback implements StationDataAgent.IStationAgentSingleSiTypeLoadCallbacks {
    // ===== FIELDS =====

    public final StartupLoadState state;
    public final StartupLoadListener listener;

    // ===== CONSTRUCTORS =====

    public SingleSiTypeStationLoadCallback(StartupLoadState state, StartupLoadListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Clears the genre flag too, so a genre load still pending cannot complete the pair.
        state.genreLoaded = false;
        state.stationsLoaded = false;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(StationDataList stations) {
        // onReady fires from here only if the genre load has already succeeded.
        state.stationsLoaded = true;
        StartupLoadState.notifyIfReady(state, listener);
    }
}
