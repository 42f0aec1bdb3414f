/*
 * Handles the reply to an area registration request. On success it saves the normalized area code,
 * records the user as registered, starts loading the user's settings and replaces the policy
 * agreement screen with the today list; on failure it only shows a short error toast. The success
 * path starts a chain of callbacks (UserInfoLoadCallback, then UserSettingUpdateCallback) that
 * reaches back through their parent fields to the FavoriteCspPresenter.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.area.AreaCodeUtils;
import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;
import jp.co.miletro.ggm.android.activity.PolicyAgreementActivity;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;

/**
 * 地域登録が成功した時のコールバック
 * 　地域登録成功時、ユーザ情報を取得する
 */
public final class AreaRegisterCallback implements UserSettingAgent.IRegisterCallbacks {
    public final Activity activity;
    public final Integer areaCode;
    /**
     * Not read in this class; UserSettingUpdateCallback reaches it as parent.parent.parent to
     * request favourite broadcasters.
     */
    public final FavoriteCspPresenter parent;

    public AreaRegisterCallback(FavoriteCspPresenter parent, Integer areaId, PolicyAgreementActivity activity) {
        this.parent = parent;
        this.areaCode = areaId;
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
        // Nothing is stored and the current screen stays open, so the user can try again.
        Toast.makeText(GGMApplication.instance, "エラー", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        GGMApplication context = GGMApplication.instance;
        int storedAreaCode = AreaCodeUtils.normalizeAreaCode(this.areaCode, context);
        // commit writes synchronously and returns whether the write succeeded.
        boolean saved = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("uiej.android.epg.area.code", storedAreaCode).commit();
        // Both results are computed before the check, so markUserRegistered runs even when the
        // preference write returned false.
        boolean registered = app.user.AppUtils.markUserRegistered(context);
        // If either step reports failure, nothing more happens: no settings load, no navigation
        // and no message.
        if (saved && registered) {
            String userId = AbstractDecoder.getOrCreateUserId();
            UserSettingAgent agent = UserSettingAgent.getInstance();
            UserInfoLoadCallback callback = new UserInfoLoadCallback(this);
            agent.getUsersSetting(userId, callback);
            AppSessionTracker.INSTANCE.startScreen("HOME");
            Intent intent = new Intent(GGMApplication.instance, TodayListActivity.class);
            Activity activity = this.activity;
            activity.overridePendingTransition(0, 0);
            activity.startActivity(intent);
            // finish removes the agreement screen from the back stack, so Back from the today list
            // does not return to it.
            activity.finish();
        }

    }
}
