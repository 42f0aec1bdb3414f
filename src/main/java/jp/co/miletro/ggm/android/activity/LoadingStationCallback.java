/*
 * Receives the result of a multi-type station data load during loading. Both outcomes cancel the
 * pending timeout on the activity's handler before finishing loading. Success also rebuilds the
 * user setting from the application context and submits it through UserSettingAgent.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.HashMap;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;

public final class LoadingStationCallback implements StationDataAgent.IStationAgentMultiSiTypeLoadCallbacks {

    public final VersionCheckCallback loadingHolder;

    public LoadingStationCallback(VersionCheckCallback holder) {
        this.loadingHolder = holder;
    }

    @Override
    public void onFailed(GgmError2 error) {
        VersionCheckCallback h = this.loadingHolder;
        // Cancelling first keeps the timeout from firing after a result has already arrived.
        h.activity.handler.removeCallbacks(h.activity.timeoutRunnable);
        h.activity.finishLoading();
    }

    @Override
    public void onLoaded(HashMap data) {
        VersionCheckCallback h = this.loadingHolder;
        h.activity.handler.removeCallbacks(h.activity.timeoutRunnable);

        // The setting is built from the application instance rather than from the loaded data,
        // which this method does not read.
        UserSettingBuilder builder = UserSettingBuilder.newBuilder();
        UserSetting setting = builder.build(GGMApplication.instance);

        UserSettingAgent agent = UserSettingAgent.getInstance();
        // The null callback means finishLoading runs without waiting for the update to complete.
        agent.updateUserSetting(setting, null);

        h.activity.finishLoading();
    }
}
