package jp.co.miletro.ggm.android.activity;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;

/**
 * Observes the user setting for the EPG screen: any change reloads the guide on the next resume,
 * and a full reload (area or CS type) also goes back to the startup genre and today's date.
 */
public final class TodayClickListener implements UserSettingAgent.IUserSettingAgentObserver {
    public final EpgActivity activity;

    public TodayClickListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSettingUpdated(boolean isAllreload) {
        activity.presenter.resetGenre(isAllreload);
    }
}
