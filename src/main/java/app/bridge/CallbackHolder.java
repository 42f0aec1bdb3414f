package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.internal.t_2;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.zzf;
import com.google.android.play.core.splitinstall.zzx;
import com.ironsource.mediationsdk.n_2;
import com.ironsource.sdk.controller.n0_2;
import com.ironsource.sdk.h.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cache.CacheBase;
import cache.CacheTask;

import org.json.JSONObject;

import media.CacheBaseExt;

import actions.ActionRunnable;

import providers.ProviderEntry;

import app.user.AppUtils;

import network.HttpResponse;

import threads.WorkerThreadFactory;

import tracking.ResultListener;

/**
 * One class serves several callback and binding roles. Each method casts the Object slots as the
 * constructor for its variant filled them, so calling it on another variant fails with a cast
 * error.
 */
public final class CallbackHolder implements zzf, ResultListener, ViewBinding {
    public static CallbackHolder instance;
    // Selects the role of this holder; the Object slots below are read according to it.
    public final int variant;
    public Object payload;
    public Object linked;
    public final Object owner;
    public Object subject;

    /**
     * Variant 3 is an error record, and linked holds the cause. getErrorCode and describe both
     * walk this chain, so it must not loop back on itself.
     */
    public CallbackHolder(t_2 errorCode, String information, Throwable exception, CallbackHolder cause) {
        variant = 3;
        this.subject = errorCode;
        this.owner = information;
        this.payload = exception;
        this.linked = cause;
    }

    /**
     * Variant 0 wipes the temp directory and recreates it, so files left there by an earlier run
     * are removed.
     */
    public CallbackHolder(String basePath, JSONObject config) {
        variant = 0;
        this.owner = basePath;
        Looper looper = com.ironsource.environment.thread.b_2.c.getLooper();
        subject = new CacheBaseExt(looper, 3);
        this.payload = config;
        AppUtils.deletePath(getTempPath());
        AppUtils.ensureDirectory(getTempPath());
    }

    public CallbackHolder(n0_2 controller) {
        variant = 6;
        this.owner = controller;
        subject = new ArrayList<>();
    }

    public CallbackHolder(Object subject, Object payload, Object linked, Object owner, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.payload = payload;
        this.linked = linked;
        this.owner = owner;
    }

    // Same slots with the owner passed first; the trailing int only tells this overload apart.
    public CallbackHolder(Object owner, Object subject, Object payload, Object linked, int variant, int ownerFirst) {
        this.variant = variant;
        this.owner = owner;
        this.subject = subject;
        this.payload = payload;
        this.linked = linked;
    }

    /**
     * The fields are still null here, so a new pool is always built. With zero core threads and a
     * hand-off queue, any task no idle thread can take starts a new thread. Idle threads end after
     * 20 seconds.
     */
    public CallbackHolder() {
        variant = 1;
        payload = new CopyOnWriteArrayList<>();
        linked = new CopyOnWriteArrayList<>();
        owner = new AtomicInteger(64);
        if ((ExecutorService) subject == null) {
            subject = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue<>(),
                    new WorkerThreadFactory());
        }
    }

    /**
     * Only the first call's arguments are used. Later calls return the same holder, and
     * synchronization keeps concurrent first calls from building two.
     */
    public static synchronized CallbackHolder getInstance(String basePath, JSONObject config) {
        if (instance == null) {
            instance = new CallbackHolder(basePath, config);
        }
        return instance;
    }

    @Override
    public final void openUrl(String url) {
        // Variant 2 opens the URL from the Context in subject. Every other variant treats owner as
        // the mediation manager.
        switch (variant) {
            case 2: {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setFlags(268435456);
                ((Context) subject).startActivity(intent);
                return;
            }
            default: {
                n_2 mediationManager = (n_2) this.owner;
                mediationManager.e(3522, new Object[][]{{"duration", url}});
                mediationManager.h((Map) subject, (List) linked, (StringBuilder) payload);
                return;
            }
        }
    }

    @Override
    public final void reportMetrics(long duration, ArrayList<ProviderEntry> activePlacements, ArrayList<String> pendingAdvertisers) {
        n_2 mediationManager = (n_2) this.owner;
        mediationManager.e(3521, new Object[][]{{"duration", duration}});
        for (ProviderEntry entry : activePlacements) {
            com.mbridge.msdk.foundation.b.a.b_2.t(mediationManager.m.get(entry.name));
            throw null;
        }
        for (String advertiser : pendingAdvertisers) {
            com.mbridge.msdk.foundation.b.a.b_2.t(mediationManager.m.get(advertiser));
            throw null;
        }
        mediationManager.h((Map) subject, (List) linked, (StringBuilder) payload);
    }

    public final void trackVisibility(int id, double value) {
        CacheBase cacheBase = (CacheBase) this.payload;
        new CacheTask(cacheBase, 1);
        throw null;
    }

    /**
     * Returns the code of the innermost cause, not this holder's own code.
     */
    public final FiveAdErrorCode getErrorCode() {
        CallbackHolder cause = (CallbackHolder) this.linked;
        if (cause != null) {
            return cause.getErrorCode();
        }
        return ((t_2) subject).b;
    }

    public final Thread newConnectionThread(c_2 file, String source, int connectionTimeout, int readTimeout, CacheBaseExt handler) {
        // A non-positive timeout falls back to the config value, or 5 seconds if the config has
        // none. For example, 0 and 0 with an empty config give 5000 ms each.
        if (connectionTimeout <= 0)
            connectionTimeout = ((JSONObject) payload).optInt("connectionTimeout", 5);
        if (readTimeout <= 0)
            readTimeout = ((JSONObject) payload).optInt("readTimeout", 5);

        HttpResponse httpResponse = new HttpResponse(file, source, (int) TimeUnit.SECONDS.toMillis(connectionTimeout), (int) TimeUnit.SECONDS.toMillis(readTimeout), getTempPath());
        // The thread is returned unstarted, so the caller must start it.
        return new Thread(new ActionRunnable(5, httpResponse, handler));
    }

    @Override
    public final View getRoot() {
        return (LinearLayout) subject;
    }

    @Override
    public final void zza() {
        zzx.zzh((zzx) owner, (SplitInstallSessionState) subject, 5, 0);
    }

    @Override
    public final void zzb(int errorCode) {
        zzx.zzh((zzx) owner, (SplitInstallSessionState) subject, 6, errorCode);
    }

    @Override
    public final void zzc() {
        Intent intent = (Intent) payload;
        // The extra marks the rebroadcast. A second delivery is then reported as an error instead
        // of being broadcast again.
        if (!intent.getBooleanExtra("triggered_from_app_after_verification", false)) {
            intent.putExtra("triggered_from_app_after_verification", true);
            ((Context) linked).sendBroadcast(intent);
        } else {
            zzx.zzf((zzx) owner).zzb("Splits copied and verified more than once.");
        }
    }

    /**
     * Only valid when owner is the base path String, as set in variant 0.
     */
    public final String getTempPath() {
        return AppUtils.joinPath((String) owner, "temp");
    }

    /**
     * Variant 3 prints the full cause chain, with "null" ending it. Other variants return the
     * adapter name from the config, or a fixed name when it is missing or empty.
     */
    public final String describe() {
        switch (variant) {
            case 3: {
                CallbackHolder cause = (CallbackHolder) this.linked;
                String str;
                if (cause != null) {
                    str = cause.describe();
                } else {
                    str = "null";
                }
                return "DetailedErrorCode: " + ((t_2) subject).name() + ", information: " + String.valueOf((String) owner) + ", exception: " + Log.getStackTraceString((Throwable) payload) + ", cause: " + str;
            }
            default: {
                JSONObject config = (JSONObject) this.payload;
                if (config == null || TextUtils.isEmpty(config.optString("adapterName"))) {
                    return "SupersonicAds";
                } else {
                    return config.optString("adapterName");
                }
            }
        }
    }
}
