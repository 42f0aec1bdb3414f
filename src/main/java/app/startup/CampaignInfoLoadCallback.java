/*
 * Receives the result of a campaign info load for a StartupPresenter and feeds it into the
 * presenter's final completion check.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.CampaignAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.campaign.CampaignProgramInfo;
import jp.co.miletro.ggm.android.presenter.EpgLoadListener;

public final class CampaignInfoLoadCallback implements CampaignAgent.ICampaignAgentLoadInfoCallbacks {
    // ===== FIELDS =====

    public final StartupPresenter presenter;
    public final PresenterLoadListener listener;

    // ===== CONSTRUCTORS =====

    public CampaignInfoLoadCallback(StartupPresenter presenter, EpgLoadListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * Ignores the error: campaignLoaded keeps its value and the listener is not called.
     */
    @Override
    public void onFailed(DEPRECATED_GgmError error) {
    }

    @Override
    public void onLoaded(CampaignProgramInfo result) {
        // Marks campaign data as loaded; finishLoad reports completion only once all five
        // presenter flags are set.
        presenter.campaignLoaded = true;
        presenter.finishLoad(listener);
    }
}
