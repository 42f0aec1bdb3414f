/*
 * Continues the registration chain. When the user info loads, it builds a UserSetting from the
 * application's state and sends it as an update, with UserSettingUpdateCallback handling the
 * result. The loaded Users value is not read.
 */
package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.model.Users;

/**
 * ユーザー情報の取得成功時のコールバック
 * 　取得成功時、ユーザの設定を更新
 */
public final class UserInfoLoadCallback implements UserSettingAgent.IUserInfoLoadCallbacks {
    /**
     * Kept so UserSettingUpdateCallback can walk back to AreaRegisterCallback and its presenter.
     */
    public final AreaRegisterCallback parent;

    public UserInfoLoadCallback(AreaRegisterCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoaded(Users users) {
        UserSetting setting = UserSettingBuilder.newBuilder().build(GGMApplication.instance);
        UserSettingUpdateCallback callback = new UserSettingUpdateCallback(this);
        UserSettingAgent.getInstance().updateUserSetting(setting, callback);
    }

    /**
     * An empty handler, so a failed load ends the chain with no message.
     */
    @Override
    public final void onFailed(DEPRECATED_GgmError error) {}
}
