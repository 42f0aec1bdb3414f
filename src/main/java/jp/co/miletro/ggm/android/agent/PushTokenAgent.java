/*
 * Sends the device's Firebase messaging token to the server and checks whether the server-side
 * user record already holds a registration id. registerPushToken asks Firebase for the current
 * token. When one arrives, newRegisterPushToken sends it with the user id, but only for a
 * registered user, and sets up notification channels after the server answers. isRegistrationId
 * loads the user record through UserSettingAgent, copies a server-held id into shared preferences
 * when none is stored locally, and reports whether the id is present through its callback.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.decode.util.AbstractDecoder;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.PushToken;
import jp.co.miletro.ggm.android.model.Users;
import jp.co.miletro.ggm.android.network.GgmRequest;

import push.notification.NotificationChannels;

import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushTokenAgent {

    /**
     * The static methods never use this instance; only isRegistrationId needs it.
     */
    public static final PushTokenAgent INSTANCE = new PushTokenAgent();

    private boolean registrationIdFlag = false;

    public static PushTokenAgent getInstance() {
        return INSTANCE;
    }

    public static void newRegisterPushToken(String newRegistrationId) {
        // A null or empty id is ignored, with no request and no log.
        if (newRegistrationId != null && !newRegistrationId.equals("")) {
            //  新しく取得したregistraionIdがnullでない場合は、
            //  サーバーに登録する処理を行う。
            if (
                    //  ユーザー情報がない場合（未登録の場合）は何もしない。
                    UserSettingAgent.getInstance().isUserRegistered() == false
            )
                return;

            PushToken pushToken = new PushToken();
            pushToken.setRegistrationId(newRegistrationId);
            String usn = AbstractDecoder.getOrCreateUserId();
            Call<Void> call =
                    GgmRequest.iPushTokenDetailRegister.
                            register(usn, pushToken);
            //      PushTokenDetailRegister API Call
            call.enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ErrorLogger.logError(t);
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    NotificationChannels.setupNotificationChannels(
                            GGMApplication.instance, false);
                }
            });
        }
    }
    public static void registerPushToken() {
        // Firebase completes asynchronously; a failed task or a null token ends quietly, with
        // nothing registered and nothing reported.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful())
                    return;

                String token = task.getResult();
                if (token == null)
                    return;

                newRegisterPushToken(token);
            }
        });
    }

    public interface IRegistrationIdStatusCallbacks {
        void onLoaded(boolean statusFlag);   // 指定ユーザー情報取得成功　（statusFlagはgetGcmRegistrationId()の有無）
        void onFailed(DEPRECATED_GgmError error); // ユーザー情報取得失敗
    }
    /**
     * ユーザー情報の中にgcmRegistrationIdがあるかのチェック
     * ・gcmRegistrationIdがある場合：onLoaded(true)
     * ・ない場合：onLoaded(false)
     * ・ユーザー情報取得失敗：onFailed()
     */
    public void isRegistrationId(final IRegistrationIdStatusCallbacks
            iRegistrationIdStatusCallbacks) {

        // registrationIdFlag is kept on the singleton and is reset on every loaded check, so each
        // call reports the current presence of the id.
        UserSettingAgent.getInstance().getUsersSetting(AbstractDecoder.getOrCreateUserId(),
                new UserSettingAgent.IUserInfoLoadCallbacks() {
                    @Override
                    public void onLoaded(Users users) {

                        // A null user record returns before either callback, so the caller gets no
                        // answer.
                        if (users == null) {
                            return;
                        }
                        //  Users Model のgcmRegistrationIdがある場合処理。
                        String gcmRegistrationId = users.getGcmRegistrationId();
                        registrationIdFlag = false;
                        // A null or empty server id reports false. Otherwise a locally stored id
                        // is kept as it is, and the server's id is saved only when the local one
                        // is missing or empty; commit finishes that write before the callback
                        // runs.
                        if (gcmRegistrationId != null && !gcmRegistrationId.isEmpty()) {
                            // PREF_KEY_REGISTRATION_ID　を取得
                            String registrationPref =
                                    GGMApplication.instance.
                                            getSharedPreferences(
                                                    "EPG_APP_UIEJ",
                                                    Context.MODE_PRIVATE).
                                            getString(
                                                    "uiej.android.epg.registration_id",
                                                    null);
                            // PREF_KEY_REGISTRATION_ID が""or null です場合修正する
                            if (registrationPref == null || registrationPref.isEmpty()) {
                                // Edit PREF_KEY_REGISTRATION_ID
                                GGMApplication.instance.
                                        getSharedPreferences(
                                                "EPG_APP_UIEJ",
                                                Context.MODE_PRIVATE).
                                        edit().putString(
                                        "uiej.android.epg.registration_id",
                                        gcmRegistrationId).
                                        commit();
                            }
                            registrationIdFlag = true;
                        }
                        //  呼び出し元に処理結果を返す。
                        iRegistrationIdStatusCallbacks.onLoaded(registrationIdFlag);
                    }
                    @Override
                    public void onFailed(DEPRECATED_GgmError e) {
                        // The error is logged under the usersStatusException tag and passed on to
                        // the caller unchanged.
                        Log.e("usersStatusException", e.toString());
                        //  呼び出し元にエラーを返す。
                        iRegistrationIdStatusCallbacks.onFailed(e);
                    }
                });

    }
}
