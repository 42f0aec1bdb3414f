/*
 * Tracks a two-part startup load, CS genres plus stations for one SiType, and tells a
 * StartupLoadListener when both are done. load clears the two flags and starts both agent loads
 * with callbacks that hold this state; each successful callback sets its flag and calls
 * notifyIfReady, and each failure clears both flags and reports the error. When both flags are
 * set, notifyIfReady resets a saved CS startup genre that the loaded genres lack, then calls
 * onReady.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenreCore;

public final class StartupLoadState {
    // ===== FIELDS =====

    public boolean genreLoaded;
    public boolean stationsLoaded;

    // ===== PUBLIC OPERATIONS =====

    public static void notifyIfReady(StartupLoadState startupLoadState, StartupLoadListener listener) {
        // Only the second of the two successes passes this check; the flags are not reset here.
        if (startupLoadState.genreLoaded && startupLoadState.stationsLoaded) {
            UserSettingAgent settingAgent = UserSettingAgent.getInstance();
            EpgGenreCore epgGenre = settingAgent.getStartupEpgGenreCore();
            // Only CS-type startup genres are checked against the loaded genre group; others are
            // kept as saved.
            if (epgGenre.getSiType().isCsSiType()) {
                GgmGroupAgent groupAgent = GgmGroupAgent.getInstance();
                if (!groupAgent.hasEpgGenre(epgGenre)) {
                    settingAgent.resetStartupEpgGenre();
                }
            }

            if (listener != null) {
                listener.onReady();
            }
        }
    }

    public void load(SiType siType, StartupLoadListener listener) {
        // Cleared before the loads start so flags left by an earlier run cannot satisfy
        // notifyIfReady early.
        genreLoaded = false;
        stationsLoaded = false;

        UserSettingAgent settingAgent = UserSettingAgent.getInstance();
        boolean premiumOnly = settingAgent.isCsSiTypePremium();
        GgmGroupAgent groupAgent = GgmGroupAgent.getInstance();
        GgmGroupAgent.IGgmGroupAgentCsGenreLoadCallbacks genreCallback =
                new CsGenreLoadCallback(this, listener);
        // premiumOnly comes from the user setting and is passed straight to the genre load.
        groupAgent.loadCsGenres(premiumOnly, genreCallback);

        StationDataAgent stationAgent = StationDataAgent.getInstance();
        // CUSTOM loads the custom EPG station list across SiTypes; any other SiType loads its own
        // stations.
        if (siType == SiType.CUSTOM) {
            StationDataAgent.IStationAgentMultiSiTypeLoadCallbacks callbacks =
                    new MultiSiTypeStationLoadCallback(this, listener);
            stationAgent.loadCustomEpgStation(callbacks);
        } else {
            StationDataAgent.IStationAgentSingleSiTypeLoadCallbacks callback =
                    new SingleSiTypeStationLoadCallback(this, listener);
            stationAgent.loadStation(siType, callback);
        }
    }
}
