/*
 * Coordinates five startup loads in two stages through boolean flags that its load callbacks set.
 * The EPG event, genre and station callbacks call onRequiredLoaded, which, once those three are
 * in, may reset the saved startup genre, sends onStarted and then tries finishLoad. The shade data
 * and campaign callbacks call finishLoad directly, and it sends onCompleted and resets all five
 * flags only when every one is set. Each required-load failure goes through cancelLoads.
 */
package app.startup;

import java.util.ArrayList;

import app.delegate.TaggedDelegate;
import jp.co.miletro.ggm.android.agent.EpgEventAgent;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.ReminderAgent;
import jp.co.miletro.ggm.android.agent.ShadeDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

public final class StartupPresenter {
    // ===== FIELDS =====

    public boolean epgEventLoaded;
    public boolean genreLoaded;
    public boolean stationsLoaded;
    public boolean shadeDataLoaded;
    public boolean campaignLoaded;

    public final ArrayList epgEventList = new ArrayList<>();
    public final ArrayList genreList    = new ArrayList<>();
    public final ArrayList stationList  = new ArrayList<>();
    public final ArrayList shadeList    = new ArrayList<>();
    public final ArrayList genreIdList  = new ArrayList<>();

    public final ArrayList stationIdList = new ArrayList<>();
    public final ArrayList favoriteList = new ArrayList<>();
    public final ArrayList groupList    = new ArrayList<>();
    public final ArrayList extraList    = new ArrayList<>();
    public        boolean initialized;
    public        TaggedDelegate delegate;
    public        EpgGenreCore   startupGenre;
    public        FavoriteData   favoriteData;

    public StartupPresenter() {
        initialized = false;
    }

    /**
     * Clears all five flags after cancelling the event, reminder and shade loads, so nothing
     * loaded before the cancel counts toward a later completion.
     */
    public void cancelLoads() {
        EpgEventAgent.getInstance().cancelLoad();
        ReminderAgent.getInstance().cancelLoad();
        ShadeDataAgent.getInstance().cancelLoad();
        epgEventLoaded = false;
        genreLoaded = false;
        stationsLoaded = false;
        shadeDataLoaded = false;
        campaignLoaded = false;
    }

    public void onRequiredLoaded(PresenterLoadListener listener) {
        if (epgEventLoaded && genreLoaded && stationsLoaded) {
            UserSettingAgent settingAgent = UserSettingAgent.getInstance();
            EpgGenreCore epgGenre = settingAgent.getStartupEpgGenreCore();
            // A CS-type startup genre missing from the loaded genre group is reset.
            if (epgGenre.getSiType().isCsSiType()) {
                GgmGroupAgent groupAgent = GgmGroupAgent.getInstance();
                if (!groupAgent.hasEpgGenre(epgGenre)) {
                    settingAgent.resetStartupEpgGenre();
                }
            }

            if (listener != null) {
                // onStarted comes before finishLoad, so when shade and campaign data are already
                // in, the listener sees onStarted just ahead of onCompleted.
                listener.onStarted();
            }

            // Example: if shade and campaign arrived first, finishLoad completes here; otherwise
            // their callbacks complete it later.
            finishLoad(listener);
        }
    }

    public void finishLoad(PresenterLoadListener listener) {
        if (epgEventLoaded && genreLoaded && stationsLoaded && shadeDataLoaded && campaignLoaded) {
            if (listener != null) {
                listener.onCompleted();
            }
            // Resetting after onCompleted means the next round of callbacks must set every flag
            // again.
            epgEventLoaded = false;
            genreLoaded = false;
            stationsLoaded = false;
            shadeDataLoaded = false;
            campaignLoaded = false;
        }
    }
}
