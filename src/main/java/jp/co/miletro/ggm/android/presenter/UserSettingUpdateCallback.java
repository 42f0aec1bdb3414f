/*
 * Last step of the registration chain. After the user settings update, and only if both area and
 * user registration are reported done, it registers the push token and requests favourite
 * broadcasters for the presenter found through the chain of parents.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.PushTokenAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

/**
 * ユーザー設定の更新完了時のコールバック
 * 　エリア登録・ユーザー登録済みであれば、プッシュトークン登録とお気に入り放送局の取得を行う
 */
public final class UserSettingUpdateCallback implements UserSettingAgent.IUserSettingAgentUpdateCallbacks {
    public final UserInfoLoadCallback parent;

    public UserSettingUpdateCallback(UserInfoLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onUpdated() {
        if (UserSettingAgent.getInstance().isAlreadyAreaRegistered() && UserSettingAgent.getInstance().isUserRegistered()) {
            PushTokenAgent.registerPushToken();
            // The walk is UserInfoLoadCallback, then AreaRegisterCallback, then its
            // FavoriteCspPresenter.
            FavoriteCspPresenter presenter = this.parent.parent.parent;
            FavoriteAgent.getInstance().getFavoriteBroadCast(new CspFavoriteBroadcastCallback(presenter));
        }

    }

    /**
     * An empty handler; a failed update skips the push token and favourites steps.
     */
    @Override
    public final void onFailed(DEPRECATED_GgmError error) {
    }
}
