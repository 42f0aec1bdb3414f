package app.ad.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.google.ads.mediation.fyber.FyberRewardedVideoRenderer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.play.core.splitcompat.zzm;
import com.google.common.reflect.z_2;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.PremiumJackStateListener;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import app.dialog.ErrorDialogFragment;
import app.dialog.DismissCallback;
import app.offerwall.ImpressionListener;
import app.offerwall.TimeoutListener;
import app.offerwall.PendingRequest;
import app.consent.ClickListener;
import app.startup.StartupCheckListener;
import app.config.ConfigCallback;
import app.config.ConfigItem;
import app.util.ConfigHolder;
import app.template.TemplateDiffManager;
import app.worker.TaskRunner;
import app.ads.ScarInterstitialAd;
import app.ads.controller.AdController;
import app.ads.model.AdEvent;
import app.ads.model.EventEntry;
import app.ads.model.EventSlot;
import app.ads.params.AdControllerParams;
import app.ads.registry.AdRegistry;
import app.ads.reward.RewardedAdListenerAdapter;
import app.ads.reward.compat.CompatRewardedAdListenerAdapter;
import app.ads.rewarded.ScarRewardedAd;
import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;
import app.callback.EventCallback;
import app.encoding.JsonEncoderContext;
import app.events.Listener;
import app.log.LogEntry;
import logging.ErrorLogger;
import app.net.NetConnection;
import app.payload.TaggedPayload;
import app.health.ProbeCheck;
import app.core.TypedDelegate;
import app.sdk.SdkState;
import ads.auction.RequestHolder;
import media.decode.DecoderController;
import media.output.RenderTarget;
import media.render.MovieRenderer;
import media.render.RenderTask;
import media.render.RendererStateTask;
import media.render.RendererUpdateTask;
import ad.AppUtils;
import epg.view.EpgViewListener;
import video.loader.PlaybackListener;
import video.loader.ValueConsumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.CorrectedDeviceInfo;
import jp.co.miletro.ggm.android.presenter.TodayTabPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves many unrelated callback interfaces from one class. Where methods share a name, kind picks
 * the branch, and target holds the object acted on. The type of target depends on which
 * constructor and kind created the instance, so a mismatch fails with ClassCastException at the
 * cast.
 */
public final class BridgeHandler implements TimeoutListener, ValueConsumer, InneractiveFullScreenAdRewardedListener, LoaderErrorThrower, Listener, com.google.firebase.components.e_2, DataEncoder, EventCallback, DismissCallback, StartupCheckListener, PremiumJackStateListener, ConfigCallback, OnUserEarnedRewardListener, ClickListener, EpgViewListener {

    public int kind;
    public Object target;

    @Override
    public final void onAdLoaded() {
        // Kind 22 stores the loaded ad as an interstitial and every other kind stores it as a
        // rewarded ad. Both are keyed by the config key, so a later load for the same key replaces
        // the earlier entry.
        switch (kind) {
            case 22: {
                TaskRunner taskRunner = (TaskRunner) this.target;
                ((Map) ((AdRegistry) taskRunner.first).loadedAds).put(((ConfigItem) taskRunner.second).key, (ScarInterstitialAd) taskRunner.third);
                return;
            }
            default: {
                TaskRunner taskRunner = (TaskRunner) this.target;
                ((Map) ((AdRegistry) taskRunner.first).loadedAds).put(((ConfigItem) taskRunner.second).key, (ScarRewardedAd) taskRunner.third);
                return;
            }
        }
    }

    /**
     * The default reward is reported first, then video completion, on the same callback.
     */
    @Override
    public final void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
        ((FyberRewardedVideoRenderer) this.target).rewardedAdCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        ((FyberRewardedVideoRenderer) this.target).rewardedAdCallback.onVideoComplete();
    }

    @Override
    public final void accept(Object obj) {
        // Kind 6 drives a DecoderController; every other kind posts a renderer update.
        switch (kind) {
            case 6: {
                PlaybackListener playbackListener = (PlaybackListener) obj;
                int stateIndex = AppUtils.ordinalOf(((DecoderController) this.target).state);
                // Ordinals 3 and 4 both move the state to 6 and stop the sink. Only ordinal 3 also
                // posts a state task, and any other ordinal changes nothing.
                if (stateIndex != 3) {
                    if (stateIndex == 4) {
                        DecoderController decoderController = (DecoderController) this.target;
                        decoderController.state = 6;
                        decoderController.sink.status.running = false;
                    }
                } else {
                    DecoderController decoderController2 = (DecoderController) this.target;
                    decoderController2.state = 6;
                    MovieRenderer renderer = decoderController2.sink;
                    renderer.status.running = false;
                    RendererStateTask stateTask = new RendererStateTask(renderer, 1);
                    // Posting through the renderer's handler runs the task on that handler's
                    // thread, not the caller's.
                    renderer.handler.post(new RenderTask(renderer, stateTask, 0));
                }
                return;
            }
            default: {
                PlaybackListener playbackListener2 = (PlaybackListener) obj;
                MovieRenderer renderer2 = (MovieRenderer) (RenderTarget) ((z_2) this.target).f;
                RendererUpdateTask updateTask = new RendererUpdateTask(renderer2, 0);
                renderer2.handler.post(new RenderTask(renderer2, updateTask, 0));
                return;
            }
        }
    }

    @Override
    public final void onResult(boolean first, boolean second, boolean showError) {
        // With corrected device info, a wrong-carrier dialog is built carrying the version-up URL;
        // without it, an unsupported-device dialog is built.
        if (showError) {
            CorrectedDeviceInfo correctedDeviceInfo = DeviceInfoAgent.getInstance().getCorrectedDeviceInfo();
            if (correctedDeviceInfo != null) {
                OtherWebViewActivity otherWebViewActivity = (OtherWebViewActivity) this.target;
                String versionUpUrl = correctedDeviceInfo.getVersionUpUrl();
                int marker = OtherWebViewActivity.initMarker;
                // A finishing or destroyed activity cannot host a dialog, so the method returns
                // before building one.
                if (otherWebViewActivity.isFinishing() || otherWebViewActivity.isDestroyed()) {
                    return;
                }
                try {
                    ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(otherWebViewActivity.getResources().getString(R.string.dialog_wrong_carrier_title), otherWebViewActivity.getResources().getString(R.string.dialog_wrong_carrier_message));
                    dialog.callback = new ConfigHolder(16, otherWebViewActivity, versionUpUrl);
                    // The dialog is shown only while the activity has window focus; otherwise it
                    // is built and dropped.
                    if (otherWebViewActivity.hasWindowFocus()) {
                        dialog.show(otherWebViewActivity.getSupportFragmentManager(), "wrong_carrier_error");
                        return;
                    }
                    return;
                } catch (IllegalStateException e2) {
                    ErrorLogger.log(e2);
                    return;
                }
            }
            OtherWebViewActivity otherWebViewActivity2 = (OtherWebViewActivity) this.target;
            int marker2 = OtherWebViewActivity.initMarker;
            if (otherWebViewActivity2.isFinishing() || otherWebViewActivity2.isDestroyed()) {
                return;
            }
            try {
                ErrorDialogFragment dialog2 = ErrorDialogFragment.newInstance(otherWebViewActivity2.getResources().getString(R.string.dialog_unsupported_device_title), otherWebViewActivity2.getResources().getString(R.string.dialog_unsupported_device_message));
                dialog2.callback = new TemplateDiffManager(otherWebViewActivity2, 25);
                // Same focus rule as the wrong-carrier dialog above.
                if (otherWebViewActivity2.hasWindowFocus()) {
                    dialog2.show(otherWebViewActivity2.getSupportFragmentManager(), "unsupported_device_error");
                }
            } catch (IllegalStateException e3) {
                ErrorLogger.log(e3);
            }
        }
    }

    @Override
    public final void onDialogShown() {
        ((TodayListActivity) this.target).needsReload = true;
    }

    @Override
    public final void onTimeout(long time, AdEvent event) {
        AdController adController = (AdController) ((ImpressionListener) this.target);
        int state;
        // The state is read under stateLock for a consistent snapshot, and the lock is released
        // before any reporting.
        synchronized (adController.stateLock) {
            state = adController.state;
        }
        // Only state 1 goes on to the position. States 2 and 3 report an unexpected-state error
        // naming CLOSED or ERROR.
        if (state != 1) {
            String stateName;
            if (state == 2) {
                stateName = "CLOSED";
            } else if (state == 3) {
                stateName = "ERROR";
            } else {
                throw null;
            }
            adController.reportError(0, new CallbackHolder(com.five_corp.ad.internal.t_2.AD_CONTROLLER_UNEXPECTED_STATE_ON_IMPRESSION, "CurrentState: ".concat(stateName), null, null));
            return;
        }
        double position = adController.position;
        throw null;
    }

    @Override
    public final void onDialogSkipped() {
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        todayListActivity.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity);
    }

    @Override
    public final void encode(Object obj, Writer writer) throws IOException {
        // The context takes the builder's object encoders, value encoders, fallback and
        // null-skipping flag as they are at call time.
        JsonEncoderContext encoderContext = new JsonEncoderContext(writer, ((JsonDataEncoderBuilder) this.target).objectEncoders, ((JsonDataEncoderBuilder) this.target).valueEncoders, ((JsonDataEncoderBuilder) this.target).fallbackEncoder, ((JsonDataEncoderBuilder) this.target).ignoreNullValues);
        // obj is written as a top-level value, then the context is closed and the writer flushed
        // so all output reaches it before return.
        encoderContext.add(obj, false);
        encoderContext.close();
        encoderContext.writer.flush();
    }

    @Override
    public final void onSessionDisplayed() {
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        todayListActivity.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity);
    }

    @Override
    public final void finishActivity() {
        // Kind 19 finishes an ActivityBase; any other kind finishes an AbstractLoadingActivity.
        switch (kind) {
            case 19:
                ((ActivityBase) this.target).finish();
                return;
            default:
                ((AbstractLoadingActivity) this.target).finish();
                return;
        }
    }

    @Override
    public final void onEmptyEvent() {
    }

    public final GenreListAdapter2 fetchAdvertisingId() {
        // The advertising ID lookup blocks, so a call on the main thread is refused.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("UI Thread cannot run this method");
        }
        // Retries only while no info is returned; an exception ends the attempts.
        for (int attempt = 1; attempt <= 3; attempt++) {
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo((Context) this.target);
                if (advertisingIdInfo != null) {
                    String id = advertisingIdInfo.getId();
                    boolean limitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                    return new GenreListAdapter2(id, limitAdTrackingEnabled);
                }
            } catch (Exception unused) {
                break;
            }
        }
        // After three null results or any exception, no ID is returned and tracking is treated as
        // limited.
        return new GenreListAdapter2(null, true);
    }

    @Override
    public final void onFileDownloaded(zzm source, File file, boolean succeeded) {
        ((Set) ((AdContainer) this.target).sink).add(file);
        if (succeeded) {
            return;
        }
        ((AtomicBoolean) ((AdContainer) this.target).entries).set(false);
    }

    /**
     * Each failing step (open, connect, status, read) returns a failed holder carrying that step's
     * error. Redirects are followed recursively. Any other status, including 4xx and 5xx, returns
     * success with the status code and no body.
     */
    public final RequestHolder sendHttpRequest(String url, String method, String body, String headerValue) {
        if (body != null) {
            " with body ".concat(body);
        }
        RequestHolder openResult = ((AppUtils) this.target).openConnection(url, method, body, null, "gzip, deflate", 10000, 10000, headerValue);
        if (!openResult.active) {
            return new RequestHolder(false, (CallbackHolder) openResult.slot, null);
        }
        NetConnection connection = (NetConnection) openResult.extra;
        RequestHolder connectResult = connection.connect();
        if (!connectResult.active) {
            return new RequestHolder(false, (CallbackHolder) connectResult.slot, null);
        }
        RequestHolder statusResult = connection.responseCode();
        RequestHolder result = null;
        if (!statusResult.active) {
            CallbackHolder callbackHolder = (CallbackHolder) statusResult.slot;
            int errorValue = ((com.five_corp.ad.internal.t_2) callbackHolder.errorCode).a;
            result = new RequestHolder(false, callbackHolder, null);
        } else {
            int statusCode = ((Integer) statusResult.extra).intValue();
            if (200 <= statusCode && statusCode < 300) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The body is read in 16 KB chunks until a read reports zero or fewer bytes.
                byte[] buffer = new byte[16384];
                while (true) {
                    RequestHolder readResult = connection.read(buffer);
                    if (!readResult.active) {
                        result = new RequestHolder(false, (CallbackHolder) readResult.slot, null);
                        break;
                    }
                    int readCount = ((Integer) readResult.extra).intValue();
                    if (readCount > 0) {
                        byteArrayOutputStream.write(buffer, 0, readCount);
                    } else {
                        try {
                            byteArrayOutputStream.flush();
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            String contentType = connection.urlConnection.getContentType();
                            // Text, JavaScript, ECMAScript and JSON types are decoded as UTF-8;
                            // anything else, including a missing content type, is kept as raw
                            // bytes.
                            if (contentType != null && (contentType.contains("text/") || contentType.contains("javascript") || contentType.contains("ecmascript") || contentType.contains("application/json"))) {
                                result = new RequestHolder(true, null, new TaggedPayload(new String(byteArray, StandardCharsets.UTF_8), statusCode, null));
                            } else {
                                result = new RequestHolder(true, null, new TaggedPayload(null, statusCode, byteArray));
                            }
                        } catch (IOException e2) {
                            result = new RequestHolder(false, new CallbackHolder(com.five_corp.ad.internal.t_2.NET_UTIL_BYTE_ARRAY_OUTPUT_STREAM_FLUSH_EXCEPTION, null, e2, null), null);
                        }
                        break;
                    }
                }
            } else if (300 <= statusCode && statusCode < 400) {
                // A 3xx without a Location header is returned as success with only the status.
                String headerField = connection.urlConnection.getHeaderField("Location");
                if (headerField != null) {
                    try {
                        result = sendHttpRequest(new URL(new URL(url), headerField).toString(), "GET", null, null);
                    } catch (MalformedURLException e3) {
                        result = new RequestHolder(false, new CallbackHolder(com.five_corp.ad.internal.t_2.NET_UTIL_REDIRECT_URL_IS_MALFORMED, null, e3, null), null);
                    }
                } else {
                    result = new RequestHolder(true, null, new TaggedPayload(null, statusCode, null));
                }
            } else {
                result = new RequestHolder(true, null, new TaggedPayload(null, statusCode, null));
            }
        }
        // This cleanup runs after every status outcome. Close errors are ignored, and the error
        // stream is fetched before urlConnection is cleared.
        InputStream inputStream = connection.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception unused) {
            }
            connection.inputStream = null;
        }
        InputStream errorStream = connection.urlConnection.getErrorStream();
        if (errorStream != null) {
            try {
                errorStream.close();
            } catch (Exception unused2) {
            }
        }
        connection.urlConnection = null;
        return result;
    }

    @Override
    public final void onReset() {
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        TodayTabPresenter tabPresenter = todayListActivity.tabPresenter;
        ((FrameLayout) tabPresenter.presenter).setVisibility(8);
        ((TodayListActivity) tabPresenter.siType).askForReview();
        TodayListActivity todayListActivity2 = (TodayListActivity) this.target;
        todayListActivity2.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity2);
    }

    /**
     * Applies only to requests not yet loaded whose event is type 1 and marked cancelled. Their
     * cancelled flag is cleared, and mode 2 also resets endTime to 0.
     */
    public final void updateStates() {
        Iterator it = ((ArrayList) this.target).iterator();
        while (it.hasNext()) {
            PendingRequest pendingRequest = (PendingRequest) it.next();
            if (!pendingRequest.loaded) {
                AdEvent event = pendingRequest.adRequest;
                if (event.type == 1 && pendingRequest.cancelled) {
                    if (event.mode == 2) {
                        pendingRequest.endTime = 0L;
                    }
                    pendingRequest.cancelled = false;
                }
            }
        }
    }

    /**
     * Returns registrar class names from the service metadata of the target class; flag 128 is
     * PackageManager.GET_META_DATA. Any lookup failure yields an empty list, never null.
     */
    public final List r(Object obj) {
        BaseBundle bundle;
        BaseBundle bundle2;
        Context context = (Context) obj;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
                bundle2 = null;
            } else {
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class) this.target), 128);
                if (serviceInfo != null) {
                    bundle2 = serviceInfo.metaData;
                } else {
                    Log.w("ComponentDiscovery", ((Class) this.target) + " has no service info.");
                    bundle2 = null;
                }
            }
            bundle = bundle2;
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
            bundle = null;
        }
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (String str : bundle.keySet()) {
            // Only keys with the registrar value and the 31-character prefix count. For example,
            // key "com.google.firebase.components:x.Y" yields "x.Y".
            if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(str))) {
                if (str.startsWith("com.google.firebase.components:")) {
                    arrayList.add(str.substring(31));
                }
            }
        }
        return arrayList;
    }

    public final void logThrowable(Throwable th) {
        // Level 6 matches Log.ERROR.
        logError(6, th + " - " + Log.getStackTraceString(th));
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
    }

    /**
     * A string under FIVE_SLOT_ID in a JSONObject target wins, and getString converts a non-string
     * value to text. A missing key falls through. An Integer target gives its decimal text and a
     * String target is returned as is; anything else gives null.
     */
    public final String getSlotId() {
        Object obj = this.target;
        JSONObject json = obj instanceof JSONObject ? (JSONObject) obj : null;
        String slotId = null;
        if (json != null) {
            try {
                slotId = json.getString("FIVE_SLOT_ID");
            } catch (JSONException unused) {
            }
        }
        if (slotId != null) {
            return slotId;
        }
        Object obj2 = this.target;
        if (obj2 instanceof Integer) {
            return ((Integer) obj2).toString();
        }
        if (obj2 instanceof String) {
            return ((String) obj2).toString();
        }
        return null;
    }

    public final void logError(int level, String message) {
        SdkState sdkState = (SdkState) this.target;
        // A null target makes this a no-op.
        if (sdkState != null) {
            LogEntry logEntry = new LogEntry(level, message, 0);
            new ProbeCheck(logEntry, null, null);
            throw null;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Kind 24 notifies a RewardedAdListenerAdapter and any other kind the compat adapter. The
        // reward item is not passed on.
        switch (kind) {
            case 24:
                ((RewardedAdListenerAdapter) this.target).listener.onUserEarnedReward();
                return;
            default:
                ((CompatRewardedAdListenerAdapter) this.target).listener.onUserEarnedReward();
                return;
        }
    }

    @Override
    public final void maybeThrowError(int minRetryCount) throws IOException {
        ((DashMediaSource) this.target).loader.maybeThrowError(minRetryCount);
        IOException iOException = ((DashMediaSource) this.target).manifestFatalError;
        if (iOException != null) {
            throw iOException;
        }
    }

    public BridgeHandler(Class helperClass) {
        // Kind 13 marks a handler whose target is a Class.
        this(helperClass, 13);
    }

    @Override
    public final void maybeThrowError() throws IOException {
        ((DashMediaSource) this.target).loader.maybeThrowError();
        IOException iOException = ((DashMediaSource) this.target).manifestFatalError;
        if (iOException != null) {
            throw iOException;
        }
    }

    /**
     * Only the first and last characters are checked. A non-object string throws only in debug
     * mode and is otherwise accepted silently; a null string throws NullPointerException.
     */
    public static void requireObjectString(String str) {
        if (!str.startsWith("{") || !str.endsWith("}")) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Param is not allowed to be List or JSONArray, rawString:\n ".concat(str));
            if (BridgeSettings.debug) {
                throw illegalArgumentException;
            }
        }
    }

    @Override
    public final String encode(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            // An IOException ends encoding, and whatever was written before it is returned.
            encode(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public static BridgeHandler parseJson(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Wrapping as {"p":...} lets any JSON value parse. For example, "42" gives an Integer
            // 42 target and "[1]" a JSONArray, all with kind 9. Invalid JSON yields null.
            StringBuilder sb = new StringBuilder("{\"p\":");
            sb.append(str);
            sb.append("}");
            JSONObject jsonObject = new JSONObject(sb.toString());
            Object obj = jsonObject.get("p");
            int kind = 9;
            return new BridgeHandler(obj, kind);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Kind 3. Primary and secondary trackers come first, then one request per distinct non-null
     * event from entries and slots, either of which may be null.
     */
    public BridgeHandler(AdControllerParams adControllerParams, BridgeHandler parent, ImpressionListener impressionListener) {
        this.kind = 3;
        ArrayList arrayList = new ArrayList();
        String requestId = adControllerParams.requestId;
        arrayList.add(new PendingRequest(parent, adControllerParams.primaryTracker.event, new BridgeHandler(impressionListener, 2), requestId));
        arrayList.add(new PendingRequest(parent, adControllerParams.secondaryTracker.event, new TemplateDiffManager(impressionListener, 4), requestId));
        // The sets merge duplicates by AdEvent equality, and requests for these events follow hash
        // order, not list order.
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        List entries = adControllerParams.eventEntries;
        if (entries != null) {
            for (EventEntry entry : (List<EventEntry>) entries) {
                AdEvent event = entry.event;
                if (event != null) {
                    hashSet2.add(event);
                }
            }
        }
        List slots = adControllerParams.eventSlots;
        if (slots != null) {
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                AdEvent event2 = ((EventSlot) it.next()).event;
                if (event2 != null) {
                    hashSet2.add(event2);
                }
            }
        }
        hashSet.addAll(hashSet2);
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            AdEvent event3 = (AdEvent) it2.next();
            arrayList.add(new PendingRequest(parent, event3, new TypedDelegate(impressionListener, 4), requestId));
        }
        this.target = arrayList;
    }

    public BridgeHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
