/*
 * Turns incoming push intents into a string map for the push handler, and passes refreshed tokens
 * on for registration. handleIntent reads the intent extras and filters today-list pushes by the
 * user's notification setting. It fills the map according to the push type. Then, for a registered
 * user whose map has a type entry, it gets a PushType from resolvePushType and gives both to a new
 * PushMessageHandler. onMessageReceived is empty, so all message handling happens in handleIntent.
 */
package jp.co.miletro.ggm.android.service;

import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import app.epg.EpgUtils;

import logging.ErrorLogger;

import push.notification.NotificationChannels;
import push.notification.PushMessageHandler;

import java.util.HashMap;

import jp.co.miletro.ggm.android.agent.PushTokenAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.log.PushType;

public class GgmFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void handleIntent(Intent intent){
        // The map starts empty and gets only what the branch below puts into it; whether anything
        // is handled later depends on its type entry.
        HashMap<String, String> map = new HashMap<>();
        // An intent with no extras is dropped before any key is read.
        if (intent.getExtras() == null) return;
        // The type extra selects one of three known layouts. Any other type value matches no case,
        // so the map stays empty and nothing is handled below.
        if (intent.getExtras().getString("type")!=null){
            switch (intent.getExtras().getString("type")){
                case "todayList":
                    // From Android O the user's channel setting decides; the today channel id is
                    // read from a string resource.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String todayChannelId = getString(R.string.notification_channel_today_id);
                        try {
                            // A disabled channel drops the push here. If the channel cannot be
                            // found, the exception is only logged and the push goes on as if the
                            // channel were enabled.
                            if (!NotificationChannels.isChannelEnabled(this, todayChannelId)) {
                                return;
                            }
                        } catch (NotificationChannelNotFoundException e) {
                            ErrorLogger.log(e);
                        }
                    } else {
                        // Before O the stored value decides: 0, 2, 4 or 6 suppress the push and 1,
                        // 3, 5 or 7 allow it. Any other value throws IllegalStateException out of
                        // handleIntent, because this code sits outside the try below.
                        int todayNotificationValue = EpgUtils.getTodayNotificationValue(this);

                        Boolean result;
                        switch (todayNotificationValue) {
                            case 1:
                                result = true;
                                break;
                            case 0:
                            case 2:
                            case 4:
                            case 6:
                                result = false;
                                break;
                            case 3:
                                result = true;
                                break;
                            case 5:
                                result = true;
                                break;
                            case 7:
                                result = true;
                                break;
                            default:
                                throw new IllegalStateException("Unexpected value: " + todayNotificationValue);
                        }

                        if (!result){
                            return;
                        }
                    }

                    // Today-list pushes copy the notification title, body and both sound keys
                    // under shorter map keys. getString gives null for an absent extra, so some of
                    // these entries may hold null.
                    map.put("title", intent.getExtras().getString("gcm.notification.title"));
                    map.put("body", intent.getExtras().getString("gcm.notification.body"));
                    map.put("type", intent.getExtras().getString("type"));
                    map.put("click_action", intent.getExtras().getString("click_action"));
                    map.put("sound", intent.getExtras().getString("gcm.notification.sound"));
                    map.put("sound2", intent.getExtras().getString("gcm.notification.sound2"));
                    break;
                // Favorite pushes fill the same title, body, type and click action entries as
                // today-list pushes, but no sound entries. No setting is checked for them.
                case "favorite":
                    map.put("title", intent.getExtras().getString("gcm.notification.title"));
                    map.put("body", intent.getExtras().getString("gcm.notification.body"));
                    map.put("type", intent.getExtras().getString("type"));
                    map.put("click_action", intent.getExtras().getString("click_action"));
                    break;
                case "promotion":
                    // Each key is given to b_2.s only when the extra is present, with the same
                    // name as source and map key. Both flag spellings are checked because
                    // resolvePushType accepts either one.
                    if (intent.getExtras().getString("click_action") !=null){
                        b_2.s(intent, "click_action", map, "click_action");
                    }
                    if (intent.getExtras().getString("action") !=null){
                        b_2.s(intent, "action", map, "action");
                    }
                    if (intent.getExtras().getString("title") !=null){
                        b_2.s(intent, "title", map, "title");
                    }
                    if (intent.getExtras().getString("body") !=null){
                        b_2.s(intent, "body", map, "body");
                    }
                    if (intent.getExtras().getString("type") !=null){
                        b_2.s(intent, "type", map, "type");
                    }
                    if (intent.getExtras().getString("notification") !=null){
                        b_2.s(intent, "notification", map, "notification");
                    }
                    if (intent.getExtras().getString("com.nifcloud.mbaas.PushId") !=null){
                        b_2.s(intent, "com.nifcloud.mbaas.PushId", map, "com.nifcloud.mbaas.PushId");
                    }
                    if (intent.getExtras().getString("com.nifcloud.mbaas.Dialog") !=null){
                        b_2.s(intent, "com.nifcloud.mbaas.Dialog", map, "com.nifcloud.mbaas.Dialog");
                    }
                    if (intent.getExtras().getString("t") !=null){
                        b_2.s(intent, "t", map, "t");
                    }
                    if (intent.getExtras().getString("act") !=null){
                        b_2.s(intent, "act", map, "act");
                    }
                    if (intent.getExtras().getString("mes") !=null){
                        b_2.s(intent, "mes", map, "mes");
                    }
                    if (intent.getExtras().getString("message") !=null){
                        b_2.s(intent, "message", map, "message");
                    }
                    if (intent.getExtras().getString("pushinfoFlag") !=null){
                        b_2.s(intent, "pushinfoFlag", map, "pushinfoFlag");
                    }
                    if (intent.getExtras().getString("pushInfoFlag") !=null){
                        b_2.s(intent, "pushInfoFlag", map, "pushInfoFlag");
                    }
                    if (intent.getExtras().getString("areaCode") !=null){
                        b_2.s(intent, "areaCode", map, "areaCode");
                    }
                    if (intent.getExtras().getString("areas") !=null){
                        b_2.s(intent, "areas", map, "areas");
                    }
                    if (intent.getExtras().getString("appVersion") !=null){
                        b_2.s(intent, "appVersion", map, "appVersion");
                    }

                    break;
            }
        }else{
            // Without a type extra, the same keys as a promotion are checked except click_action
            // and type.
            if (intent.getExtras().getString("action") !=null){
                b_2.s(intent, "action", map, "action");
            }
            if (intent.getExtras().getString("title") !=null){
                b_2.s(intent, "title", map, "title");
            }
            if (intent.getExtras().getString("body") !=null){
                b_2.s(intent, "body", map, "body");
            }
            if (intent.getExtras().getString("notification") !=null){
                b_2.s(intent, "notification", map, "notification");
            }
            if (intent.getExtras().getString("com.nifcloud.mbaas.PushId") !=null){
                b_2.s(intent, "com.nifcloud.mbaas.PushId", map, "com.nifcloud.mbaas.PushId");
            }
            if (intent.getExtras().getString("com.nifcloud.mbaas.Dialog") !=null){
                b_2.s(intent, "com.nifcloud.mbaas.Dialog", map, "com.nifcloud.mbaas.Dialog");
            }
            if (intent.getExtras().getString("t") !=null){
                b_2.s(intent, "t", map, "t");
            }
            if (intent.getExtras().getString("act") !=null){
                b_2.s(intent, "act", map, "act");
            }
            if (intent.getExtras().getString("mes") !=null){
                b_2.s(intent, "mes", map, "mes");
            }
            if (intent.getExtras().getString("message") !=null){
                b_2.s(intent, "message", map, "message");
            }
            if (intent.getExtras().getString("pushinfoFlag") !=null){
                b_2.s(intent, "pushinfoFlag", map, "pushinfoFlag");
            }
            if (intent.getExtras().getString("pushInfoFlag") !=null){
                b_2.s(intent, "pushInfoFlag", map, "pushInfoFlag");
            }
            if (intent.getExtras().getString("areaCode") !=null){
                b_2.s(intent, "areaCode", map, "areaCode");
            }
            if (intent.getExtras().getString("areas") !=null){
                b_2.s(intent, "areas", map, "areas");
            }
            if (intent.getExtras().getString("appVersion") !=null){
                b_2.s(intent, "appVersion", map, "appVersion");
            }

        }

        // Both conditions must hold or the push is silently dropped. anyGroup is true when the map
        // has no type entry or holds null under it.
        final boolean isRegistered = UserSettingAgent.getInstance().isUserRegistered();
        final boolean anyGroup = null == map.get("type");
        if (isRegistered && !anyGroup) {
            try {
                // resolvePushType is reached only with a non-null type, which its string switch
                // needs. Any exception from resolving or handling is logged and swallowed, so one
                // bad push does not escape handleIntent.
                PushType pushType = resolvePushType(map);
                PushMessageHandler handler = new PushMessageHandler();
                handler.handleMessage(this, pushType, map);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * todayList gives TODAY, favorite gives FAVORITE, and any other non-null string gives UNKNOWN.
     * For a promotion the lower-case pushinfoFlag wins when both spellings are present:
     * pushinfoFlag parsed false together with pushInfoFlag parsed true still gives LAUNCH. A null
     * type makes the switch throw NullPointerException.
     */
    public static PushType resolvePushType(HashMap<String, String> pushMessageData) {
        switch (pushMessageData.get("type")) {
            case "todayList":
                return PushType.TODAY;
            case "favorite":
                return PushType.FAVORITE;

            case "promotion":
                String pushinfoFlag = pushMessageData.get("pushinfoFlag");
                String pushInfoFlag = pushMessageData.get("pushInfoFlag");

                if (pushinfoFlag != null) {
                    return PushMessageHandler.parseBoolean(pushinfoFlag) ? PushType.INFO : PushType.LAUNCH;
                } else if (pushInfoFlag != null) {
                    return PushMessageHandler.parseBoolean(pushInfoFlag) ? PushType.INFO : PushType.LAUNCH;
                } else {
                    // a promotion without either flag is treated like a today push
                    return PushType.TODAY;
                }

            default:
                return PushType.UNKNOWN;
        }
    }

    @Override
    public final void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Each new token goes straight to PushTokenAgent; nothing is kept in this service.
     */
    @Override
    public final void onNewToken(String token) {
        PushTokenAgent.newRegisterPushToken(token);
    }

}
