/*
 * Receives launch intents, forwards each one to the screen that handles it and then closes, so it
 * shows nothing of its own. routeIntent runs for the first intent in onCreate and again for each
 * new intent. For a registered user it first starts a favorites broadcast fetch and queues
 * background work on the incoming intent. It then starts a launch session with a source label and,
 * for push actions, the push id. The resulting id goes to the target screen as LAUNCH_ID.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.decode.util.AbstractDecoder;
import app.task.ActionRunnable;
import app.tracking.AppSessionTracker;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;

public class RoutingActivity extends NoLayoutActivityBase {
    public static final int NO_FLAG = 0;
    public final void routeIntent(Intent intent) {
        Intent routed;
        int launchId;

        String action = intent.getAction();

        // Both registration checks must pass for the favorites work to start. Routing below
        // happens either way.
        boolean isLogin = UserSettingAgent.getInstance().isAlreadyAreaRegistered()
                && UserSettingAgent.getInstance().isUserRegistered();

        routed = new Intent();

        if (isLogin) {
            GGMApplication app = GGMApplication.instance;
            FavoriteAgent agent = FavoriteAgent.getInstance();
            RoutingFavoriteBroadCastCallback callback = new RoutingFavoriteBroadCastCallback(this, app);

            agent.getFavoriteBroadCast(callback);

            // The incoming intent reaches the background task through a holder. Calling shutdown
            // right after submit lets the one queued task finish, then ends the thread and accepts
            // no further tasks.
            IntentHolder holder = new IntentHolder();
            holder.intent = intent;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new ActionRunnable(holder, 0));
            executor.shutdown();
        }

        // Pushes without a PUSH_ID extra report id 0.
        int pushId = intent.getIntExtra("PUSH_ID", 0);
        routing: {
            // A null action closes the activity without routing; any background work above has
            // already been started by then.
            if (action == null) {
                finish();
                return;
            }
            switch (action) {
                // Push cases set GGMApplication.launched before starting the launch session. The
                // today push, the EPG app views, MAIN and the default case do not.
                case "FAVORITE_PUSH_DETAIL": {
                    GGMApplication.instance.launched = true;
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_FAVORITE", pushId, null);
                    routed.setClass(this, FavoriteActivity.class).setAction("FAVORITE_PUSH_DETAIL").setData(intent.getData()).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                // Both EPG app actions share the ONESEG launch label and open
                // InitializationActivity without a push id.
                case "ACTION_EPGAPP_MENU_VIEW":
                case "ACTION_EPGAPP_VIEW": {
                    launchId = AppSessionTracker.INSTANCE.startLaunch("ONESEG", null, null);
                    routed.setClass(this, InitializationActivity.class).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "INTENT_ACTION_GCM_INFORMATION": {
                    GGMApplication.instance.launched = true;
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_INFO", pushId, null);
                    // All extras of the incoming intent are copied forward, then LAUNCH_ID is
                    // added on top.
                    routed.setClass(this, OtherWebViewActivity.class)
                            .setAction("INTENT_ACTION_GCM_INFORMATION")
                            .putExtras(intent.getExtras())
                            .putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "INTENT_ACTION_GCM_TODAY": {
                    // FROM_DIALOG_PUSH defaults to false when missing. It is passed to the launch
                    // session only in the today, launch, talent and information-today cases.
                    boolean fromDialog = intent.getBooleanExtra("FROM_DIALOG_PUSH", false);
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_TODAY", pushId, fromDialog);
                    routed.setClass(this, TodayListActivity.class).setAction("INTENT_ACTION_GCM_TODAY").putExtra("LAUNCH_ID", launchId);
                    break;
                }
                // VIEW is not routed: the activity only closes.
                case "android.intent.action.VIEW":
                    finish();
                    return;
                case "INTENT_ACTION_GCM_SI_FROM_INFO_PUSH": {
                    GGMApplication.instance.launched = true;
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_INFO", pushId, null);
                    routed.setClass(this, EventDetailActivity.class).setAction("INTENT_ACTION_GCM_SI_FROM_INFO_PUSH").setData(intent.getData()).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "INTENT_ACTION_GCM_EPG": {
                    GGMApplication.instance.launched = true;
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_INFO", pushId, null);
                    routed.setClass(this, EpgActivity.class).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "android.intent.action.MAIN": {
                    launchId = AppSessionTracker.INSTANCE.startLaunch("HOME", null, null);
                    routed.setClass(this, InitializationActivity.class).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "INTENT_ACTION_GCM_LAUNCH": {
                    GGMApplication.instance.launched = true;
                    boolean fromDialog = intent.getBooleanExtra("FROM_DIALOG_PUSH", false);
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_LAUNCH", pushId, fromDialog);
                    // A launch push also clears the session's displayed id before
                    // InitializationActivity opens.
                    AbstractDecoder.clearSessionDisplayedId();
                    routed.setClass(this, InitializationActivity.class).putExtra("LAUNCH_ID", launchId);
                    break;
                }
                case "INTENT_ACTION_GCM_FAVORITE": {
                    GGMApplication.instance.launched = true;
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_FAVORITE", pushId, null);
                    routed.setClass(this, EventDetailActivity.class)
                            .setAction("INTENT_ACTION_GCM_FAVORITE")
                            .setData(intent.getData())
                            .putExtra("LAUNCH_ID", launchId);
                    break;
                }
                // Forwards the URL extra from the push to TalentDetailActivity.
                case "INTENT_ACTION_GCM_TALENT_FROM_INFO_PUSH": {
                    GGMApplication.instance.launched = true;
                    String ggmUrl = intent.getStringExtra("GGM_URL");
                    boolean fromDialog = intent.getBooleanExtra("FROM_DIALOG_PUSH", false);
                    AppSessionTracker.INSTANCE.startLaunch("PUSH_INFO", pushId, fromDialog);
                    routed.setClass(this, TalentDetailActivity.class)
                            .setAction("INTENT_ACTION_GCM_TALENT_FROM_INFO_PUSH")
                            .putExtra("GGM_URL", ggmUrl);
                    break;
                }
                // Routed to the same list screen and action as the today push, but logged under
                // the PUSH_INFO label.
                case "INTENT_ACTION_GCM_INFORMATION_TODAY": {
                    GGMApplication.instance.launched = true;
                    boolean fromDialog = intent.getBooleanExtra("FROM_DIALOG_PUSH", false);
                    launchId = AppSessionTracker.INSTANCE.startLaunch("PUSH_INFO", pushId, fromDialog);
                    routed.setClass(this, TodayListActivity.class)
                            .setAction("INTENT_ACTION_GCM_TODAY")
                            .putExtra("LAUNCH_ID", launchId);
                    break;
                }
                // Any other action, including an unknown one, is treated as a home launch.
                default: {
                    launchId = AppSessionTracker.INSTANCE.startLaunch("HOME", null, null);
                    routed.setClass(this, InitializationActivity.class).putExtra("LAUNCH_ID", launchId);
                    break;
                }
            }
            // The target screen is started first; finishing right after keeps this activity off
            // the back stack.
            startActivity(routed);
            finish();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent original = getIntent();
        routeIntent(original);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, as on the first launch,
        // before it is routed.
        setIntent(intent);
        routeIntent(intent);
    }
}
