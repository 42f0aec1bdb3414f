/*
 * When a presenter load completes, starts loading the stations that are not cached; started and
 * failed events do nothing.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class StationLoadFinishCallback implements PresenterLoadListener {
    @Override
    public void onStarted() {
    }

    @Override
    public void onCompleted() {
        StationDataAgent agent = StationDataAgent.getInstance();
        // No callback object is supplied for this load.
        agent.loadNonCachedStation(null);
    }

    @Override
    public void onFailed(GgmError2 error) {

    }
}
