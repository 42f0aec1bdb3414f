package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;

/**
 * Initialisation after the loading. A registered user's setting is loaded from the server first
 * (InitUserSettingCallback); then proceedInitialization opens home, or the area registration for a
 * user who has not registered yet.
 */
public abstract class AbstractInitializationActivity extends AbstractLoadingActivity {
    /** Request code of this screen; the user-setting callbacks read it. */
    public static int requestCode = 0;

    @Override
    public void runNextTask() {
        if (isRegistered()) {
            UserSettingAgent.getInstance().loadUserSetting(new InitUserSettingCallback(this));
        } else {
            proceedInitialization();
        }
    }

    /**
     * Opens TodayListActivity (with this launch's LAUNCH_ID) for a registered user, else
     * PrefectureRegistrationActivity, and closes the splash.
     */
    public void proceedInitialization() {
        Intent intent;
        if (isRegistered()) {
            intent = new Intent(this, TodayListActivity.class)
                    .putExtra("LAUNCH_ID", getIntent().getIntExtra("LAUNCH_ID", 0));
        } else {
            intent = new Intent(this, PrefectureRegistrationActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private static boolean isRegistered() {
        return UserSettingAgent.getInstance().isAlreadyAreaRegistered()
                && UserSettingAgent.getInstance().isUserRegistered();
    }
}
