package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.network.HttpGetRequest;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.a0_2;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.e0_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import jp.co.miletro.ggm.android.activity.AboutGgmSettingsActivity;
import jp.co.miletro.ggm.android.activity.AbstractInitializationActivity;
import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.activity.EpgSettingsActivity;
import jp.co.miletro.ggm.android.activity.EpgSettingsDialogListener;
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity;
import jp.co.miletro.ggm.android.activity.LicenseActivity;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import ads.auction.ListenerGate;
import ads.gate.GateRequest;
import app.velmetro.TestSuiteController;
import app.ads.AdRegistry;
import app.ads.banner.BannerAdapter;
import app.ads.interstitial.InterstitialAdapter;
import app.ads.rewarded.RewardedAdapter;
import app.bridge.JavaScriptEvaluator;
import app.config.ConfigItem;
import app.config.ConfigListener;
import app.config.ConfigSource;
import app.consent.BooleanCallback;
import app.consent.ClickListener;
import app.decode.util.AbstractDecoder;
import app.dialog.DismissCallback;
import app.download.CacheDownloadTask;
import app.event.EventQueue;
import app.header.HeaderActionHolder;
import app.lifecycle.UsageTimer;
import app.media.http.BodyStream;
import app.media.http.HttpResponseImpl;
import app.media.http.HttpResult;
import app.media.net.ApiResponse;
import app.media.net.ResultListener;
import app.network.HandlerQueue;
import app.network.NetworkRequest;
import app.observe.Observer;
import app.offerwall.OfferwallTimer;
import app.offerwall.TimeoutListener;
import app.request.RequestCallback;
import app.response.ResponseWrapper;
import app.sync.GuardedQueue;
import app.theme.ThemeController;
import app.theme.config.ThemeConfig;
import app.timer.CountdownTimer;
import app.timing.TimerEvent;
import app.tracking.BehaviorLogRecorder;
import app.util.ValueUtils;
import app.worker.SwitchRunnable;
import app.worker.TaskRunner;
import sdk.utils.AndroidUtils;
import video.loader.LoaderController;
import video.loader.LoaderHolder;
import video.loader.MovieFileLoader;
import video.loader.ValueConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many unrelated listener roles. The kind chosen at construction decides which
 * methods are meaningful, and each method casts target to the type it expects. Calling a method
 * whose cast does not match the current target throws ClassCastException.
 */
public class TypedDelegate implements ResultListener, TimeoutListener, ValueConsumer, RequestCallback, EbmlProcessor,
        Continuation, SuccessContinuation, OnSuccessListener, OnFailureListener, OnCanceledListener, HeaderActionHolder,
        ConfigListener, e0_2, ClickListener, DismissCallback, Observer, BooleanCallback {
    /**
     * Shared kind 0 delegate, created lazily by getInstance.
     */
    public static TypedDelegate instance;
    // Selects which behaviour this delegate provides; target is the object it acts on.
    public int kind;
    public Object target;

    /**
     * Default targets by kind: 5 gets an EventQueue, 6 a GuardedQueue(10), 13 a CountDownLatch(1),
     * and 17 an empty JSONObject. Kind 14 leaves target null. Every other kind gets an empty
     * ArrayList of DownloadEntry.
     */
    public TypedDelegate(int kind) {
        this.kind = kind;
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 13) {
                    if (kind != 14) {
                        if (kind != 17) {
                            target = new ArrayList<>();
                            return;
                        }
                        target = new JSONObject();
                        return;
                    }
                    return;
                }
                target = new CountDownLatch(1);
                return;
            }
            target = new GuardedQueue(10);
            return;
        }
        target = new EventQueue();
    }

    /**
     * Synchronized so concurrent first calls still create only one kind 0 instance.
     */
    public static synchronized TypedDelegate getInstance() {
        if (instance == null) {
            instance = new TypedDelegate(0);
        }
        return instance;
    }

    /**
     * The target must be a TestSuiteController, as set by the kind 16 constructor.
     */
    public static final void initAdUnits(TypedDelegate delegate, String key, IronSource.AD_UNIT adUnit, List adUnits) {
        ((TestSuiteController) (JavaScriptEvaluator) delegate.target).initAdUnits(key, adUnit, adUnits);
    }

    /**
     * A failed download is marked by success false together with totalLength -1; onResponse uses
     * the same pair.
     */
    @Override
    public final void onError(IOException exception) {
        ((CacheDownloadTask) target).success = false;
        ((CacheDownloadTask) target).totalLength = -1L;
    }

    /**
     * Setting changed records that the user altered something, beyond storing the new BS 4K value.
     */
    @Override
    public final void onStateChanged(boolean enabled) {
        ((FavoriteBroadCastSettingsActivity) target).favoriteSettings.setBs4k(enabled);
        ((FavoriteBroadCastSettingsActivity) target).changed = true;
    }

    /**
     * The Matroska element callbacks below all forward to the extractor passed to the kind 10
     * constructor.
     */
    @Override
    public final void binaryElement(int id, int contentSize, ExtractorInput input) throws IOException {
        ((MatroskaExtractor) target).binaryElement(id, contentSize, input);
    }

    /**
     * Recursively turns org.json values into plain Java values. JSONObject.NULL becomes null,
     * objects become HashMaps (key order is lost), arrays become ArrayLists, and anything else is
     * returned unchanged. Example: {"a":[1,null]} becomes {a=[1, null]}.
     */
    public final Object toJavaObject(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap map = new HashMap<>();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, toJavaObject(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList list = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                list.add(toJavaObject(array.get(index)));
            }
            value = list;
        }
        return value;
    }

    @Override
    public final void onTimeout(long time, TimerEvent event) {
        CountdownTimer timer = (CountdownTimer) (OfferwallTimer) target;
        double interval = timer.interval;
        throw null;
    }

    /**
     * Streams the body into cacheFile starting at startSaved, batching bytes in one 8 KB buffer.
     * Example: startSaved 1000 and content length 20000 give totalLength 21000. Writes then land
     * at 1000 (8192 bytes), at 9192 (8192 bytes) and at 17384 (3616 bytes, when saveSize reaches
     * 20000).
     */
    @Override
    public final void onResponse(ApiResponse response) {
        CacheDownloadTask task = (CacheDownloadTask) target;
        BodyStream stream = null;
        HttpResult result = null;
        try {
            // When the response is not successful, the method returns early. The finally block
            // still closes the response, and completion is skipped because success is false.
            task.success = response.isSuccessful();
            if (!task.success) {
                task.success = false;
                task.totalLength = -1L;
                return;
            }
            result = response.getResult();
            if (task.success && result != null) {
                // Stays 0 when the entity cannot report its length, making totalLength equal to
                // startSaved.
                long contentLength = 0L;
                try {
                    contentLength = result.entity.getContentLength();
                } catch (Exception ignored) {
                }
                task.totalLength = contentLength + task.startSaved;
                stream = result.stream;
            }
            if (stream != null) {
                byte[] buffer = new byte[8192];
                long writePosition = task.startSaved;
                long saveSize = 0L;
                int offset = 0;
                while (true) {
                    // Asks only for the space left in the buffer, so offset never exceeds 8192
                    // before a write resets it.
                    int read = stream.read(buffer, offset, 8192 - offset);
                    if (read == -1) {
                        break;
                    }
                    offset += read;
                    saveSize += (long) read;
                    // Flush on every full 8 KB segment and on the last segment.
                    boolean execAppend = saveSize % 8192L == 0L || saveSize == task.totalLength - task.startSaved;
                    AndroidUtils.logVerbose("CSJ_MediaDLPlay", "Write segment,execAppend =", execAppend, " offset=", offset,
                            " totalLength = ", task.totalLength, " saveSize =", saveSize, " startSaved=", task.startSaved,
                            " fileHash=", task.source.getFileHash(), " url=", task.source.getUrl());
                    // Until a write happens, bytes keep accumulating in the buffer. A partial tail
                    // is written only when saveSize equals totalLength minus startSaved exactly.
                    if (execAppend) {
                        Object writeLock = task.writeLock;
                        // Seek and write form a pair. Holding writeLock keeps another user of the
                        // same RandomAccessFile from moving the file pointer between them.
                        synchronized (writeLock) {
                            RandomAccessFile file = task.randomAccessFile;
                            int position = Long.valueOf(writePosition).intValue();
                            task.source.getFileHash();
                            long seekPosition = position;
                            try {
                                file.seek(seekPosition);
                                file.write(buffer, 0, offset);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            writePosition += (long) offset;
                            offset = 0;
                        }
                    }
                }
                AndroidUtils.logVerbose("CSJ_MediaDLPlay", "Write segment,Write over, startIndex =", task.startSaved,
                        " totalLength = ", task.totalLength, " saveSize = ", saveSize, " writeEndSegment =",
                        saveSize == task.totalLength - task.startSaved, " url=", task.source.getUrl());
            }
        } catch (Throwable throwable) {
            task.success = false;
            task.totalLength = -1L;
            throwable.printStackTrace();
        } finally {
            // Closes the stream, then the result, then the response. The download counts as
            // complete only if it succeeded and the file on disk is exactly totalLength bytes
            // long.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (result != null) {
                    result.close();
                }
                ((HttpResponseImpl) response).close();
                if (task.success && task.cacheFile.length() == task.totalLength) {
                    CacheDownloadTask.onDownloadComplete(task);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void endMasterElement(int id) throws ParserException {
        ((MatroskaExtractor) target).endMasterElement(id);
    }

    /**
     * Linear search by name. On a miss, a new empty entry is appended to the list, so this call
     * can grow the list.
     */
    public final DownloadEntry getOrCreate(String name) {
        for (DownloadEntry entry : (ArrayList<DownloadEntry>) target) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        DownloadEntry entry = new DownloadEntry(name);
        add(entry);
        return entry;
    }

    @Override
    public final void floatElement(int id, double value) throws ParserException {
        ((MatroskaExtractor) target).floatElement(id, value);
    }

    /**
     * Kind 26 only finishes the activity. Every other kind treats target as the EPG dialog
     * listener, logs the area choice first and then applies it.
     */
    @Override
    public final void onAction() {
        switch (kind) {
            case 26:
                ((AbstractInitializationActivity) target).finish();
                return;
            default:
                {
                    String areaId = String.valueOf(((EpgSettingsDialogListener) target).activity.selectedAreaId);
                    LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                            "area_setting");
                    map.put("areaId", areaId);
                    BehaviorLog log = new BehaviorLog("epg_settings", map);
                    BehaviorLogRecorder.INSTANCE.record(log);
                    EpgSettingsActivity activity = ((EpgSettingsDialogListener) target).activity;
                    EpgSettingsActivity.updateArea(activity, activity.selectedAreaId);
                    return;
                }
        }
    }

    @Override
    public final int getElementType(int id) {
        return ((MatroskaExtractor) target).getElementType(id);
    }

    @Override
    public final void onLicenseClicked() {
        Intent intent = new Intent((AboutGgmSettingsActivity) target, LicenseActivity.class);
        intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName((AboutGgmSettingsActivity) target));
        AboutGgmSettingsActivity.startActivitySafely((AboutGgmSettingsActivity) target, intent);
    }

    @Override
    public final void integerElement(int id, long value) throws ParserException {
        ((MatroskaExtractor) target).integerElement(id, value);
    }

    @Override
    public final boolean isLevel1Element(int id) {
        return ((MatroskaExtractor) target).isLevel1Element(id);
    }

    /**
     * Returns null when an open gate with the same request key already exists, so each key has at
     * most one open gate. The queue holds new gates only through WeakReference, so the caller must
     * keep the returned gate reachable.
     */
    public final synchronized ListenerGate register(GateRequest request) {
        EventQueue queue = (EventQueue) target;
        ArrayList list = new ArrayList<>();
        queue.enqueue(list);
        for (ListenerGate gate : (ArrayList<ListenerGate>) list) {
            if (gate.isOpen() && gate.request.key.equals(request.key)) {
                return null;
            }
        }
        ListenerGate gate = new ListenerGate(request);
        ((EventQueue) target).references.add(new WeakReference(gate));
        return gate;
    }

    /**
     * Kind 6 copies the queue contents while holding the lock, then works on the copy outside it.
     * Any other kind replaces target with a new UsageTimer, which changes the target's type.
     */
    public final void refresh() {
        switch (kind) {
            case 6:
                {
                    GuardedQueue guardedQueue = (GuardedQueue) target;
                    ArrayList list;
                    synchronized (guardedQueue.lock) {
                        EventQueue queue = (EventQueue) guardedQueue.queue;
                        list = new ArrayList<>();
                        queue.enqueue(list);
                    }
                    Iterator iterator = list.iterator();
                    if (iterator.hasNext()) {
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                    return;
                }
            default:
                {
                    a0_2 listener = new a0_2();
                    target = new UsageTimer(listener);
                    return;
                }
        }
    }

    /**
     * The controller is reset before the new theme is applied. The posted TaskRunner runs on the
     * main looper later, never inside this call. The bar colours are set only when both the bar
     * view and the theme are non-null.
     */
    public final void applyTheme(ThemeConfig theme) {
        ThemeController.reset((ThemeController) target);
        ThemeController.getBar((ThemeController) target).palette.update(((ThemeController) target).getColor());
        ThemeController.apply((ThemeController) target, theme);
        ThemeController.applyColors((ThemeController) target, theme);
        new Handler(Looper.getMainLooper()).post(new TaskRunner(4, this, theme));
        if (ThemeController.getBarView((ThemeController) target) != null && theme != null) {
            ThemeController.getBarView((ThemeController) target).setBgColor(theme.backgroundColor);
            ThemeController.getBarView((ThemeController) target).setBgMaterialCenterCalcColor(theme.materialCenterColor);
        }
    }

    /**
     * JSONException is swallowed, so a failed put leaves the object unchanged. With org.json, a
     * null value removes the key.
     */
    public final void putString(String key, String value) {
        try {
            ((JSONObject) target).put(key, value);
        } catch (Exception ignored) {}
    }

    public final void add(DownloadEntry entry) {
        ((ArrayList) target).add(entry);
    }

    /**
     * Each interstitial callback forwards only when a mediation listener is attached; otherwise
     * the event is dropped.
     */
    @Override
    public final void onAdClicked(BaseAd ad) {
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener.onAdClicked((VungleInterstitialAdapter) target);
        }
    }

    @Override
    public final void onAdEnd(BaseAd ad) {
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener.onAdClosed((VungleInterstitialAdapter) target);
        }
    }

    @Override
    public final void onAdFailedToLoad(BaseAd ad, VungleError error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener
                    .onAdFailedToLoad((VungleInterstitialAdapter) target, adError);
        }
    }

    /**
     * A play failure is only logged and is not forwarded to the mediation listener.
     */
    @Override
    public final void onAdFailedToPlay(BaseAd ad, VungleError error) {
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public final void onAdImpression(BaseAd ad) {}

    @Override
    public final void onAdLeftApplication(BaseAd ad) {
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener
                    .onAdLeftApplication((VungleInterstitialAdapter) target);
        }
    }

    /**
     * Stores the loaded adapter under its config key: kind 21 for a banner, 22 for an
     * interstitial, and any other kind for rewarded. A later load with the same key replaces the
     * earlier adapter.
     */
    @Override
    public final void onAdLoaded() {
        switch (kind) {
            case 21:
                {
                    SwitchRunnable holder = (SwitchRunnable) target;
                    ((Map) ((AdRegistry) holder.first).loadedAds).put(((ConfigItem) holder.second).key,
                            (BannerAdapter) holder.third);
                    return;
                }
            case 22:
                {
                    SwitchRunnable holder = (SwitchRunnable) target;
                    ((Map) ((AdRegistry) holder.first).loadedAds).put(((ConfigItem) holder.second).key,
                            (InterstitialAdapter) holder.third);
                    return;
                }
            default:
                {
                    SwitchRunnable holder = (SwitchRunnable) target;
                    ((Map) ((AdRegistry) holder.first).loadedAds).put(((ConfigItem) holder.second).key,
                            (RewardedAdapter) holder.third);
                    return;
                }
        }
    }

    @Override
    public final void onAdStart(BaseAd ad) {
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener.onAdOpened((VungleInterstitialAdapter) target);
        }
    }

    /**
     * Only kind 13 treats cancellation as an outcome that releases the latch; other kinds ignore
     * it.
     */
    @Override
    public final void onCanceled() {
        switch (kind) {
            case 13:
                ((CountDownLatch) target).countDown();
                return;
            default:
                return;
        }
    }

    /**
     * With a latch of 1, the first of success, failure or cancel releases waiters. Later countDown
     * calls have no effect.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    public final boolean has(String key) {
        return ((JSONObject) target).has(key);
    }

    // Copies inherited values from each entry's parent entry.
    public final void inheritFromParents() {
        for (DownloadEntry entry : new ArrayList<DownloadEntry>((ArrayList<DownloadEntry>) target)) {
            if (entry.inheritable && !TextUtils.isEmpty(entry.type)) {
                DownloadEntry parent = getOrCreate(entry.parentName);
                entry.color = ValueUtils.merge(entry.color, parent.color);
                entry.size = ValueUtils.merge(entry.size, parent.size);
                entry.weight = ValueUtils.merge(entry.weight, parent.weight);
                entry.style = ValueUtils.merge(entry.style, parent.style);
                entry.align = ValueUtils.merge(entry.align, parent.align);
            }
        }
    }

    /**
     * Kind 0 reports whether an entry with this name exists. Other kinds report JSONObject.isNull,
     * which is true for both a missing key and an explicit null.
     */
    public final boolean check(String key) {
        switch (kind) {
            case 0:
                {
                    boolean found;
                    for (DownloadEntry entry : (ArrayList<DownloadEntry>) target) {
                        if (entry.name.equals(key)) {
                            found = true;
                            return found;
                        }
                    }
                    found = false;
                    return found;
                }
            default:
                return ((JSONObject) target).isNull(key);
        }
    }

    /**
     * Returns null instead of throwing when the key is missing.
     */
    public final String getString(String key) {
        try {
            return ((JSONObject) target).getString(key);
        } catch (JSONException exception) {
            return null;
        }
    }

    @Override
    public final void startMasterElement(int id, long contentPosition, long contentSize) throws ParserException {
        ((MatroskaExtractor) target).startMasterElement(id, contentPosition, contentSize);
    }

    @Override
    public final void stringElement(int id, String value) throws ParserException {
        ((MatroskaExtractor) target).stringElement(id, value);
    }

    /**
     * Returns false when the key is missing or cannot be read as a boolean.
     */
    public final boolean getBoolean(String key) {
        try {
            return ((JSONObject) target).getBoolean(key);
        } catch (JSONException exception) {
            return false;
        }
    }

    @Override
    public final Object then(Task task) {
        return null;
    }

    /**
     * Kind 17 returns the JSON text, or an empty string if target is null.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 17:
                {
                    JSONObject object = (JSONObject) target;
                    return object == null ? "" : object.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * onLoadingComplete runs before the flag is set, so it still sees loadingComplete as false.
     */
    public final void finishLoading() {
        ((AbstractLoadingActivity) target).onLoadingComplete();
        ((AbstractLoadingActivity) target).loadingComplete = true;
    }

    /**
     * The delivered flag is set under the request's lock before the response is handed to the
     * executor. The flag is therefore set before the delivery runnable can run.
     */
    public final void postResponse(NetworkRequest request, ResponseWrapper response, TaskRunner runnable) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((Executor) target).execute(new SwitchRunnable(request, 4, response, runnable));
    }

    /**
     * Fetches settings over HTTP. An IOException is logged and leaves cached and current settings
     * untouched. On success, the settings are parsed, cached with their expiry, the build id is
     * stored, and the pending settings task is completed; trySetResult does nothing if that task
     * is already complete. The method always returns a completed task, so the chain continues even
     * when the fetch fails.
     */
    @Override
    public final Task then(Object result) throws JSONException {
        com.google.firebase.crashlytics.internal.settings.e_2 spiCall = ((SettingsController) target).settingsSpiCall;
        com.google.firebase.crashlytics.internal.settings.d_2 settingsRequest = ((SettingsController) target).settingsRequest;
        com.google.firebase.crashlytics.internal.settings.b_2 defaultSpiCall = (com.google.firebase.crashlytics.internal.settings.b_2) spiCall;
        String url = defaultSpiCall.a_4;
        Logger logger = defaultSpiCall.c;
        JSONObject settingsJson;
        try {
            HashMap queryParams = com.google.firebase.crashlytics.internal.settings.b_2.c(settingsRequest);
            HttpGetRequest request = defaultSpiCall.b.buildHttpGetRequest(url, queryParams)
                    .header("User-Agent", "Crashlytics Android SDK/" + CrashlyticsCore.getVersion())
                    .header("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa");
            com.google.firebase.crashlytics.internal.settings.b_2.a(request, settingsRequest);
            logger.d("Requesting settings from " + url);
            logger.v("Settings query params were: " + queryParams);
            settingsJson = defaultSpiCall.d(request.execute());
        } catch (IOException exception) {
            logger.e("Settings request failed.", exception);
            settingsJson = null;
        }
        if (settingsJson != null) {
            Settings settings = ((SettingsController) target).settingsJsonParser.parseSettingsJson(settingsJson);
            ((SettingsController) target).cachedSettingsIo.writeCachedSettings(settings.expiresAtMillis, settingsJson);
            ((SettingsController) target).logSettings(settingsJson, "Loaded settings: ");
            SettingsController controller = (SettingsController) target;
            controller.setStoredBuildInstanceIdentifier(controller.settingsRequest.f);
            ((SettingsController) target).settings.set(settings);
            ((TaskCompletionSource) ((SettingsController) target).settingsTask.get()).trySetResult(settings);
        }
        return Tasks.forResult(null);
    }

    /**
     * Releases the loader, then removes every pending callback and message (a null token matches
     * all) before dropping the handler and listener references.
     */
    @Override
    public final void accept(Object value) {
        MovieFileLoader loader = ((LoaderHolder) value).loader;
        if (loader != null) {
            loader.release();
        }
        ((LoaderController) target).handler.removeCallbacksAndMessages(null);
        LoaderController controller = (LoaderController) target;
        controller.handler = null;
        controller.listener = null;
    }

    public TypedDelegate(ConfigSource configSource) {
        kind = 15;
        target = configSource;
    }

    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Unparsable input falls back to an empty object, so target is never null for this
     * constructor.
     */
    public TypedDelegate(String json) {
        kind = 17;
        try {
            target = new JSONObject(json);
        } catch (Exception exception) {
            target = new JSONObject();
        }
    }

    public TypedDelegate(TestSuiteController controller) {
        kind = 16;
        target = controller;
    }

    public TypedDelegate(Handler handler) {
        kind = 3;
        target = new HandlerQueue(handler);
    }

    public TypedDelegate(VungleInterstitialAdapter adapter) {
        this(adapter, 24);
    }

    /**
     * The no-argument form creates a kind 13 delegate backed by a CountDownLatch(1).
     */
    public TypedDelegate() {
        this(13);
    }

    public TypedDelegate(MatroskaExtractor extractor) {
        this(extractor, 10);
    }

    @Override
    public final void onAdLoaded(BaseAd ad) {
        if (((VungleInterstitialAdapter) target).mediationInterstitialListener != null) {
            ((VungleInterstitialAdapter) target).mediationInterstitialListener.onAdLoaded((VungleInterstitialAdapter) target);
        }
    }
}
