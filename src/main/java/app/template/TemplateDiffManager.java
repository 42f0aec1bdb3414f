package app.template;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.five_corp.ad.internal.t_2;
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd;
import com.google.android.exoplayer2.video.m_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Splitter;
import com.google.common.base.c0_2;
import com.google.common.base.u0_2;
import com.google.common.base.y0_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import app.adholder.AdHolder;
import app.adslot.AdSlot;
import app.adunit.AdUnit;
import app.bean.TemplateBean;
import app.dialog.DecisionCallback;
import app.dialog.DismissCallback;
import app.bridge.CallbackHolder;
import app.config.AdLoadListener;
import app.config.ConfigItem;
import app.decode.util.AbstractDecoder;
import app.event.PlayerEvent;
import app.mediation.AdInstance;
import app.offerwall.TimeoutListener;
import app.player.ConfigPreparer;
import app.player.EventHandler;
import app.player.MovieDataSource;
import app.player.PlayerConfig;
import app.progress.ProgressTracker;
import app.registry.AdRegistry;
import app.request.CallbackRegistry;
import app.response.ResponseData;
import app.result.LoadResult;
import app.result.ProgressState;
import app.support.SdkUtils;
import app.timeout.TimeoutHandler;
import app.tracking.BehaviorLogRecorder;
import app.user.AppUtils;
import app.user.ValueEncoder;
import app.webview.util.PushWebUtils;
import app.worker.TaskRunner;
import app.worker2.ItemComparator;
import ads.auction.RequestHolder;
import ads.manager.AdManagerData;
import sdk.holder.ConfigHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import kotlin.collections.w_2;

import video.loader.DownloadRequest;
import video.loader.MovieFileLoader;
import video.loader.RequestContext;
import video.loader.TaskExecutor;
import video.loader.ValueConsumer;

import org.json.JSONObject;

public final class TemplateDiffManager
        implements TimeoutListener, ConfigPreparer, ValueConsumer, MediaViewListener,
        m_2, com.google.android.play.core.splitinstall.internal.c_2,
        y0_2, SuccessContinuation, ObjectConstructor, DecisionCallback, DismissCallback, AdLoadListener {
    // Selects which role this instance plays; the payload's type depends on it.
    public final int kind;
    public Object payload;

    public TemplateDiffManager() {
        this.kind = 1;
        this.payload = new LinkedBlockingQueue<>();
    }

    public TemplateDiffManager(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Orders the instances with a comparator built from the server waterfall and returns the first
     * that is ready. Returns null when none is ready. The waterfall map must not be null.
     */
    public static AdInstance pickReadyWaterfall(CopyOnWriteArrayList<AdInstance> adInstances,
            ConcurrentHashMap<String, Long> waterfallFromServer) {
        AbstractDecoder.checkParameterNotNull(waterfallFromServer, "waterfallFromServer");
        for (AdInstance adInstance : w_2.R0(adInstances, new ItemComparator(waterfallFromServer, 2))) {
            if (adInstance.isReady()) {
                return adInstance;
            }
        }
        return null;
    }

    public static volatile TemplateDiffManager instance;

    /**
     * Double-checked locking. The field is volatile so other threads never see a half-built
     * instance. The shared instance uses type 0, which gives it an AtomicBoolean payload.
     */
    public static TemplateDiffManager getInstance() {
        if (instance == null) {
            synchronized (TemplateDiffManager.class) {
                if (instance == null) {
                    instance = new TemplateDiffManager(0);
                }
            }
        }
        return instance;
    }

    // Looks the template up in the memory cache first, then in the template table.
    public static TemplateBean getTemplate(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }
        TemplateBean template = null;
        CacheBase cacheBC = CacheBase.getInstance();
        cacheBC.getClass();
        if (TextUtils.isEmpty(templateId)) {
            return null;
        } else if (ConfigHolder.INSTANCE.networkConfig == null) {
            return null;
        }
        synchronized (cacheBC.lock) {
            template = (TemplateBean) cacheBC.cache.get(String.valueOf(templateId));
        }
        if (template != null) {
            return template;
        }
        // Every matching row is cached. The last row read is the one returned.
        Cursor cursor = ConfigHolder.INSTANCE.networkConfig.query("template_diff_new", null, "id=?", new String[]{templateId}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    String rit = cursor.getString(cursor.getColumnIndex("rit"));
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String md5 = cursor.getString(cursor.getColumnIndex("md5"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    String version = cursor.getString(cursor.getColumnIndex("version"));
                    Long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                    TemplateBean bean = new TemplateBean();
                    bean.rit = rit;
                    bean.id = id;
                    bean.md5 = md5;
                    bean.url = url;
                    bean.data = data;
                    bean.version = version;
                    bean.updateTime = updateTime;
                    synchronized (cacheBC.lock) {
                        cacheBC.cache.put(id, bean);
                    }
                    cacheBC.ids.add(id);
                    template = bean;
                } while (cursor.moveToNext());
                return template;
            }
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.m_2.b("TmplDbHelper", "getTemplate error", t);
            return null;
        } finally {
            cursor.close();
        }
        return null;
    }

    @Override
    public final PlayerConfig prepare(PlayerConfig config) {
        return (PlayerConfig) this.payload;
    }

    @Override
    public final void onAccepted() {
        ((OtherWebViewActivity) this.payload).finish();
    }

    @Override
    public final u0_2 c(Splitter splitter, CharSequence charSequence) {
        return new u0_2(splitter, charSequence, ((c0_2) this.payload).matcher(charSequence));
    }

    @Override
    public final Object construct() {
        Object obj = this.payload;
        if (!(((Type) obj) instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) obj).toString());
        }
        Type type = ((ParameterizedType) ((Type) obj)).getActualTypeArguments()[0];
        if (!(type instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) obj).toString());
        }
        return new EnumMap((Class) type);
    }

    @Override
    public final void onTimeout(long timeMillis, TimeoutHandler listener) {
        ProgressTracker tracker = (ProgressTracker) this.payload;
        tracker.getClass();
        double progress = tracker.progress;
        throw null;
    }

    @Override
    public final void onLater() {
        ((OtherWebViewActivity) this.payload).finish();
    }

    @Override
    public final void onAdLoaded() {
        // Each case stores the loaded unit in the registry under the config item's key. The cases
        // differ only in the type the third element is cast to.
        switch (this.kind) {
            case 27:
                TaskRunner taskRunner = (TaskRunner) this.payload;
                ((Map) ((AdRegistry) taskRunner.first).adsByKey).put(((ConfigItem) taskRunner.second).key, (AdUnit) taskRunner.third);
                break;
            case 28:
                TaskRunner taskRunner2 = (TaskRunner) this.payload;
                ((Map) ((AdRegistry) taskRunner2.first).adsByKey).put(((ConfigItem) taskRunner2.second).key, (AdSlot) taskRunner2.third);
                break;
            default:
                TaskRunner taskRunner3 = (TaskRunner) this.payload;
                ((Map) ((AdRegistry) taskRunner3.first).adsByKey).put(((ConfigItem) taskRunner3.second).key, (AdHolder) taskRunner3.third);
                break;
        }
    }

    @Override
    public final void f(com.google.android.exoplayer2.c0_2 listener) {
        listener.onDefaultDisplayChanged(((WindowManager) this.payload).getDefaultDisplay());
    }

    @Override
    public final void finishTodayList() {
        ((TodayListActivity) this.payload).finish();
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // The video-complete callback fires only once a native ad callback has been set.
        if (((FacebookRtbNativeAd) this.payload).nativeAdCallback != null) {
            ((FacebookRtbNativeAd) this.payload).nativeAdCallback.onVideoComplete();
        }
    }

    @Override
    public final void onDeclined() {
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume) {
    }

    // Deletes the oldest stored templates once more are stored than the configured maximum.
    public final void checkAndDeleteTemplates() {
        List<TemplateBean> templateList;
        if (ConfigHolder.INSTANCE.sdkConfig == null) {
            return;
        }
        int retryCount = ConfigHolder.INSTANCE.sdkConfig.getRetryCount();
        // A missing or non-positive configured maximum falls back to 100.
        if (retryCount <= 0) {
            retryCount = 100;
        }
        CacheBase cacheBC = CacheBase.getInstance();
        cacheBC.getClass();
        ArrayList<TemplateBean> loaded = null;
        // Reading every row also refills the memory cache, so pruning works from the stored table
        // rather than from what happens to be cached.
        if (ConfigHolder.INSTANCE.networkConfig != null) {
            ArrayList<TemplateBean> beans = new ArrayList<>();
            Cursor cursor = ConfigHolder.INSTANCE.networkConfig.query("template_diff_new", null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String rit = cursor.getString(cursor.getColumnIndex("rit"));
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
                        String url = cursor.getString(cursor.getColumnIndex("url"));
                        String data = cursor.getString(cursor.getColumnIndex("data"));
                        String version = cursor.getString(cursor.getColumnIndex("version"));
                        Long updateTime = cursor.getLong(cursor.getColumnIndex("update_time"));
                        TemplateBean bean = new TemplateBean();
                        bean.rit = rit;
                        bean.id = id;
                        bean.md5 = md5;
                        bean.url = url;
                        bean.data = data;
                        bean.version = version;
                        bean.updateTime = updateTime;
                        beans.add(bean);
                        synchronized (cacheBC.lock) {
                            cacheBC.cache.put(id, beans.get(beans.size() - 1));
                        }
                        cacheBC.ids.add(id);
                    }
                } catch (Throwable t) {
                    com.bytedance.sdk.component.utils.m_2.b("TmplDbHelper", "getTemplate error", t);
                } finally {
                    cursor.close();
                }
            }
            loaded = beans;
        }
        templateList = loaded;
        // Prunes only when the stored count strictly exceeds the maximum. An empty or unreadable
        // table leaves everything in place.
        if (templateList != null && !templateList.isEmpty() && retryCount < templateList.size()) {
            // Keyed by update time, so iteration runs oldest first. Templates sharing the same
            // update time collapse to one entry, so fewer than the computed count may be deleted.
            TreeMap<Long, TemplateBean> treeMap = new TreeMap<>();
            for (TemplateBean bean : templateList) {
                treeMap.put(bean.updateTime, bean);
            }
            HashSet<String> hashSet = new HashSet<>();
            // Number to delete is the stored count minus three quarters of the maximum, truncated.
            // With a maximum of 100 and 130 stored, (int)(130 - 75.0) = 55 of the oldest go, which
            // leaves room to grow before the next prune.
            int size = (int) (templateList.size() - (retryCount * 0.75f));
            int count = 0;
            for (Map.Entry entry : treeMap.entrySet()) {
                if (entry != null && count < size) {
                    count++;
                    ((Long) entry.getKey()).longValue();
                    TemplateBean bean = (TemplateBean) entry.getValue();
                    if (bean != null) {
                        hashSet.add(bean.id);
                    }
                }
            }
            try {
                CacheBase.getInstance().delete(hashSet);
            } catch (Throwable t) {
                com.bytedance.sdk.component.utils.m_2.a("TmplDiffManager", t.getMessage());
            }
            ((AtomicBoolean) this.payload).set(false);
            return;
        }
        com.bytedance.sdk.component.utils.m_2.a("TmplDiffManager",
                "end doCheckAndDeleteTask maxTplCnt,local size" + retryCount + ", Number of templates currently stored"
                + (templateList != null ? templateList.size() : 0));
    }

    public final void putString(Object obj, String key) {
        // Null values are skipped rather than stored. Other values are stored in encoded form.
        if (obj != null) {
            ((HashMap) this.payload).put(key, ValueEncoder.encode(obj.toString()));
        }
    }

    public final void saveTemplateIfValid(String url, String rit, String templateId) {
        JSONObject jSONObject = null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (ConfigHolder.INSTANCE.sdkConfig != null) {
            CallbackRegistry registry = ConfigHolder.INSTANCE.sdkConfig.getCallbackRegistry();
            registry.url = url;
            // With no SDK config, a failed response or an unparsable body, nothing is saved. Parse
            // errors are only printed.
            ResponseData response = registry.execute();
            if (response != null) {
                try {
                    if (response.successful && response.body != null) {
                        jSONObject = new JSONObject(response.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (jSONObject != null) {
            String md5 = jSONObject.optString("md5");
            String version = jSONObject.optString("version");
            String data = jSONObject.optString("data");
            // md5, version and data must all be non-empty, or the response is ignored.
            if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(version) && !TextUtils.isEmpty(data)) {
                TemplateBean bean = new TemplateBean();
                bean.rit = rit;
                bean.id = templateId;
                bean.md5 = md5;
                bean.url = url;
                bean.data = data;
                bean.version = version;
                bean.updateTime = System.currentTimeMillis();
                CacheBase.getInstance().save(bean);
                // Saving comes before pruning so the new template is counted. Its current update
                // time makes it the newest, so it is never among the first deleted.
                checkAndDeleteTemplates();
                // The changed flag is raised only when the fetched version is reported as newer.
                // The template is saved either way.
                if (NetworkHelper.isNewerVersion(version)) {
                    bean.version = version;
                    TemplateVersionManager.getInstance().setChanged(true);
                }
            }
        }
    }

    public final void handleEvent(PlayerEvent event) {
        ((EventHandler) this.payload).getClass();
        throw null;
    }

    public final void saveTemplate(String rit, String templateId, String md5, String url, String data, String version) {
        TemplateBean bean = new TemplateBean();
        bean.rit = rit;
        bean.id = templateId;
        bean.md5 = md5;
        bean.url = url;
        bean.data = data;
        bean.version = version;
        bean.updateTime = System.currentTimeMillis();
        CacheBase.getInstance().save(bean);
        // Each save may trigger a prune of the oldest templates.
        checkAndDeleteTemplates();
    }

    public final void openSearch() {
        ActivityBase activityBase = (ActivityBase) this.payload;
        String screenKey = ActivityBase.getScreenKey((ActivityBase) this.payload);
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_search_tap");
        BehaviorLog behaviorLog = new BehaviorLog(screenKey, params);
        // The tap is logged before navigation, while the current screen key still applies.
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
        activityBase.getClass();
        // The today list stays in the back stack. Any other screen is finished before search
        // opens.
        if (!(activityBase instanceof TodayListActivity)) {
            activityBase.finish();
        }
        Intent intent = new Intent(activityBase, SearchActivity.class);
        intent.setFlags(67174400);
        activityBase.startActivity(intent);
        // The animated transition is used only for a task root that is not the current tab. All
        // other cases switch with no animation.
        if (activityBase.isTaskRoot() && !activityBase.isCurrentTabActivity()) {
            activityBase.overridePendingTransition(R.anim.activity_scale_fade_in,
                    R.anim.activity_left_to_right);
        } else {
            activityBase.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void unregister() {
    }

    public TemplateDiffManager(JSONObject jSONObject) {
        this(jSONObject, 22);
        // A null object is replaced by an empty JSONObject, so the payload is never null for this
        // kind.
        this.payload = jSONObject == null ? new JSONObject() : jSONObject;
    }

    @Override
    public final Task then(Object obj) {
        // Always resolves to TRUE, whatever result it is chained after.
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public final long zza() {
        // The constructor slices the buffer it is given. Capacity is therefore the bytes that
        // remained at construction, and offsets in zzb count from that point.
        return ((ByteBuffer) this.payload).capacity();
    }

    @Override
    public final void zzb(MessageDigest[] messageDigestArr, long offset, int length) {
        ByteBuffer byteBufferSlice;
        // Position and limit change the shared buffer, so the slice is taken under its lock. The
        // slice gets its own position, which later readers cannot disturb.
        synchronized (((ByteBuffer) this.payload)) {
            ((Buffer) this.payload).position((int) offset);
            ((Buffer) this.payload).limit(((int) offset) + length);
            byteBufferSlice = ((ByteBuffer) this.payload).slice();
        }
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) byteBufferSlice).position(0);
            messageDigest.update(byteBufferSlice);
        }
    }

    @Override
    public final void accept(Object value) {
        DownloadRequest downloadReq = (DownloadRequest) value;
        TaskExecutor taskExecutor = (TaskExecutor) this.payload;
        downloadReq.context = new RequestContext(taskExecutor.context);
        downloadReq.progress = new ProgressState();
        MovieDataSource movieDataSource = taskExecutor.dataSource;
        taskExecutor.getClass();
        taskExecutor.getClass();
        MovieFileLoader mediator = new MovieFileLoader(movieDataSource, null, taskExecutor);
        downloadReq.loader = mediator;
        if (!movieDataSource.hasResult()) {
            synchronized (mediator.lock) {
                mediator.position = 0;
            }
            throw null;
        }
        RequestHolder downloadTime = movieDataSource.getResult();
        if (!downloadTime.success) {
            downloadTime = new LoadResult(false, (CallbackHolder) downloadTime.error);
        } else if (((Integer) downloadTime.value).intValue() < 0) {
            t_2 errorCode = t_2.MOVIE_FILE_IO_MEDIATOR_PREPARE_REQUESTED_OFFSET_EXCEED_DOWNLOADED_LENGTH_FULL_CACHED;
            Locale locale = Locale.US;
            throw null;
        } else {
            // A non-negative value is the prepared length. The loader is marked ready at position
            // 0 under its lock before success is returned.
            int intValue = ((Integer) downloadTime.value).intValue();
            synchronized (mediator.lock) {
                mediator.ready = true;
                mediator.position = 0;
                mediator.length = intValue;
            }
            taskExecutor.post(new SdkUtils(11));
            downloadTime = new LoadResult(true, null);
        }
        if (downloadTime.success) {
            return;
        }
        CallbackHolder callbackHolder = (CallbackHolder) downloadTime.error;
        // State 3 marks a request that already failed, so the listener hears about an error at
        // most once per request.
        if (downloadReq.state == 3) {
            return;
        }
        downloadReq.state = 3;
        taskExecutor.listener.onError(callbackHolder);
    }

    public TemplateDiffManager(ByteBuffer byteBuffer) {
        this(byteBuffer, 11);
        // Slicing fixes offset 0 at the given buffer's current position and keeps this object's
        // position and limit apart from the caller's.
        this.payload = byteBuffer.slice();
    }

    public TemplateDiffManager(int type) {
        this.kind = type;
        switch (type) {
            // The payload type depends on the type code. 2 gets the push HTTP client, 17 a
            // one-element list, 21 a HashMap, and every other code an AtomicBoolean that starts
            // false.
            case 2:
                this.payload = null;
                this.payload = PushWebUtils.getHttpClient();
                return;
            case 17:
                this.payload = AppUtils.singletonListOf("asid");
                return;
            case 21:
                this.payload = new HashMap();
                return;
            default:
                this.payload = new AtomicBoolean(false);
                return;
        }
    }

    public TemplateDiffManager(AdManagerData adManagerData) {
        this(adManagerData, 19);
        // Rejects null before the payload is stored.
        AbstractDecoder.checkParameterNotNull(adManagerData, "managerData");
        this.payload = adManagerData;
    }
}
