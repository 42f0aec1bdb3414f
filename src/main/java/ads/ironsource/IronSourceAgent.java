/*
 * Process-wide ironSource publisher agent, created lazily through getInstance. The constructor
 * sets up in order: the shared preferences store, the data cache, the session store, the
 * environment and the ads controller built from them. It then fills MetadataStore with SDK, OMID,
 * immersive-mode and debug values. Construction runs inside one catch, so a failure part way
 * through is only printed, and every field assigned after that point stays null. Events reported
 * later go to the session store, and activity callbacks reach the controller through
 * ActivityLifecycleTracker.
 */
package ads.ironsource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ironsource.environment.m_2;
import com.ironsource.environment.n_2;
import com.ironsource.mediationsdk.j_2;
import com.ironsource.mediationsdk.k_2;
import com.ironsource.sdk.controller.s_2;
import com.ironsource.sdk.g.d$d;
import com.ironsource.sdk.g.d$e;

import app.template.TemplateDiffManager;

import java.util.HashMap;

import kotlinx.coroutines.x_2;

import app.user.AppUtils;
import app.user.DebugInfo;
import app.user.SdkHelper;
import app.user.SharedPrefsStore;

import app.epg.EpgUtils;

import data.DataStore;
import errors.ErrorCodes;
import metadata.MetadataStore;
import omid.OmidInfo;
import publisher.AdEventRouter;
import publisher.AdsPublisher;
import tasks.TaskRunnable;

import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceAgent implements AdsPublisher, AdEventRouter {
    public k_2 sessionStore;
    public n_2 environment;
    public final s_2 sdkSettings;
    public static IronSourceAgent instance;
    public j_2 adsController;
    public x_2 configBuilder;
    public DataStore dataStore;

    /**
     * The shared prefs singleton is created under a class lock before anything reads
     * SharedPrefsStore.getInstance(). The stored version string is rewritten only when it differs,
     * ignoring case.
     */
    public IronSourceAgent(Context context) {
        this.sdkSettings = s_2.a();
        try {
            JSONObject config = SdkHelper.getControllerConfig();
            synchronized(SharedPrefsStore.class) {
                if(SharedPrefsStore.instance == null) {
                    SharedPrefsStore.instance = new SharedPrefsStore(context);
                }
            }

            JSONObject storageConfig = SdkHelper.getControllerConfig().optJSONObject("storage");
            AppUtils.applyCleanupConfig(context, new TemplateDiffManager(storageConfig));
            SharedPreferences preferences = SharedPrefsStore.getInstance().preferences;
            if(!preferences.getString("version", "-1").equalsIgnoreCase("7.5.1")) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("version", "7.5.1");
                editor.apply();
            }

            // The cache, session store and environment must exist before the ads controller,
            // because its constructor takes all three.
            this.dataStore = IronSourceAgent.initCache(context);
            this.sessionStore = new k_2();
            n_2 environment = this.environment = new n_2();
            if((context instanceof Activity)) {
                environment.e(((Activity)context));
            }

            // If the settings value is not an Integer, the failed cast is caught and the level
            // stays 0. A stored null also becomes 0 on the next line.
            Integer debugMode = 0;
            HashMap settings = this.sdkSettings.a;
            try {
                if(settings.containsKey("debugMode")) {
                    debugMode = (Integer)settings.get("debugMode");
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            int debugLevel = debugMode != null ? debugMode : 0;
            com.ironsource.environment.thread.b_2 threadManager = com.ironsource.environment.thread.b_2.a;
            JSONObject controllerConfig = SdkHelper.getControllerConfig();
            // An empty object stands in when the controller config has no dataManager section.
            JSONObject dataManagerConfig = controllerConfig.has("dataManager") ? controllerConfig.optJSONObject("dataManager") : new JSONObject();
            this.adsController = new j_2(context, this.environment, this.dataStore, this.sessionStore, debugLevel, dataManagerConfig);
            // Logging is on unless the debug level equals that mode's constant.
            EpgUtils.loggingEnabled = d$app.util.MODE_0.d != debugLevel;
            EpgUtils.log("IronSourceAdsPublisherAgent", "C'tor");
            this.registerLifecycle(context, config);
            this.configBuilder = new x_2();
            MetadataStore.put("sdkv", "7.5.1");
            HashMap omidValues = new HashMap<>();
            omidValues.put("omv", OmidInfo.version);
            omidValues.put("ompv", "7");
            MetadataStore.putAll(omidValues);
            if(context instanceof Activity) {
                int systemUiVisibility = ((Activity)context).getWindow().getDecorView().getSystemUiVisibility();
                // Immersive sticky (0x1000) or immersive (0x800) system UI flags.
                MetadataStore.put("imm", (systemUiVisibility | 0x1000) == systemUiVisibility
                        || (systemUiVisibility | 0x800) == systemUiVisibility);
            }

            if(!TextUtils.isEmpty(null)) {
                try {
                    MetadataStore.put("cncdn", new JSONObject((String)null).opt("chinaCDN"));
                }
                catch(JSONException e) {
                    e.printStackTrace();
                }
            }

            // Debug values are written to metadata only when the map holds at least one entry.
            if(DebugInfo.instance == null) {
                DebugInfo.instance = new DebugInfo();
            }

            HashMap debugValues = DebugInfo.values;
            JSONObject debugJson = new JSONObject(debugValues);
            if(debugJson.length() > 0) {
                MetadataStore.putJson("debug", debugJson);
            }

            MetadataStore.put("gpi", m_2.b(context));
            MetadataStore.put("uxt", AppUtils.uxt);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class lock makes concurrent first calls build a single agent. The context from the first
     * call fixes the environment and the application used for lifecycle registration, and later
     * contexts are ignored.
     */
    public static synchronized IronSourceAgent getInstance(Context context) {
        EpgUtils.log("IronSourceAdsPublisherAgent", "getInstance()");
        if(IronSourceAgent.instance == null) {
            IronSourceAgent.instance = new IronSourceAgent(context);
        }

        return IronSourceAgent.instance;
    }

    /**
     * Returns the shared DataStore, creating it under the class lock, then refreshes it and adds
     * device data. The background TaskRunnable thread starts only for a non-null context, and a
     * failure to start it is printed. For an Activity it also records immersive state and
     * translated orientation.
     */
    public static DataStore initCache(Context context) {
        DataStore store;
        synchronized(DataStore.class) {
            if(DataStore.instance == null) {
                DataStore.instance = new DataStore();
            }

            store = DataStore.instance;
        }

        store.refresh();
        if(context != null) {
            try {
                new Thread(new TaskRunnable(6, store, context)).start();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        if((context instanceof Activity)) {
            Activity activity = ((Activity)context);
            if(activity != null) {
                String immersiveKey = SdkHelper.encode("immersiveMode");
                int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                // (v | flag) == v holds when the flag bit is set. For example, v = 0x1806 contains
                // 0x1000, so the value stored is true.
                store.put(immersiveKey, (systemUiVisibility | 0x1000) == systemUiVisibility
                        || (systemUiVisibility | 0x800) == systemUiVisibility);
                store.put("appOrientation", SdkHelper.translateOrientation(com.ironsource.environment.j_2.W0(activity)));
            }
        }

        // This collect call runs whether or not the context was null.
        store.collect(context);
        if(!TextUtils.isEmpty(null)) {
            store.put("applicationUserId", SdkHelper.encode(null));
        }

        if(!TextUtils.isEmpty(null)) {
            store.put("applicationKey", SdkHelper.encode(null));
        }

        return store;
    }

    /**
     * Registration is opt-in: it needs enableLifeCycleListeners to be true, and defaults to false.
     * Any Throwable, including a failed cast to Application, is reported under "generalmessage"
     * instead of being rethrown.
     */
    public final void registerLifecycle(Context context, JSONObject config) {
        if(config.optBoolean("enableLifeCycleListeners", false)) {
            try {
                ((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
            }
            catch(Throwable e) {
                new TemplateDiffManager(21).report(e.getMessage(), "generalmessage");
                int errorCode = ErrorCodes.generic;
                retrofit2.c_2.x();
            }
        }
    }

    /**
     * Null or empty values are dropped before they reach the session store.
     */
    public final void reportEvent(d$e eventType, String value) {
        if(!TextUtils.isEmpty(((CharSequence)value))) {
            this.sessionStore.b(eventType, value);
        }
    }
}
