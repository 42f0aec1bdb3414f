/*
 * Reports the custom, multi-SiType station load to a StartupLoadState; StartupLoadState.load uses
 * it when the SiType is CUSTOM.
 */
package app.startup;

import java.util.HashMap;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class MultiSiTypeStationLoadCallback implements StationDataAgent.IStationAgentMultiSiTypeLoadCallbacks {
    // ===== FIELDS =====

    public final StartupLoadState state;
    public final StartupLoadListener listener;

    // ===== CONSTRUCTORS =====

    public MultiSiTypeStationLoadCallback(StartupLoadState state, StartupLoadListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Clears both flags so a genre load finishing afterwards cannot make notifyIfReady report
        // ready.
        state.genreLoaded = false;
        state.stationsLoaded = false;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(HashMap result) {
        state.stationsLoaded = true;
        // The genre flag must also be set for onReady to fire.
        StartupLoadState.notifyIfReady(state, listener);
    }
}
