/*
 * Reacts to the result of loading user settings during app start-up. Failure shows a network error
 * dialog on the initialization activity, and success continues initialization.
 */
package jp.co.miletro.ggm.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;

import app.core.TypedDelegate;
import app.dialog.AlertDialogHelper;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.UserSetting;

public final class InitUserSettingCallback implements UserSettingAgent.IUserSettingAgentLoadCallbacks {

    public final AbstractInitializationActivity activity;

    public InitUserSettingCallback(AbstractInitializationActivity holder) {
        this.activity = holder;
    }

    @Override
    public void onFailed(DEPRECATED_GgmError ggmError) {
        AppCompatActivity activity = this.activity;
        // Title and message both come from string resources, so their text follows the device
        // locale.
        String t = activity.getResources().getString(R.string.error_text_network);
        String m = activity.getResources().getString(R.string.error_text_load_data_failed);
        int code = AbstractInitializationActivity.requestCode;
        // The dialog's delegate wraps the same activity, so its button response goes back to that
        // activity.
        AlertDialogHelper.show(activity, t, m, new TypedDelegate(activity, 26));
    }

    @Override
    public void onLoaded(UserSetting userSetting) {
        int code = AbstractInitializationActivity.requestCode;
        // Success moves on to the next start-up step.
        this.activity.proceedInitialization();
    }
}
