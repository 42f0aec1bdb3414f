/*
 * Gathers several unrelated callbacks behind one class: the integer type fixed at construction
 * picks what construct and the three-argument zza do, while the other methods ignore it. Static
 * maps keyed by type hold lazily built video cache holders and cache groups, and both maps are
 * created by the no-argument constructor that getInstance runs once. Other methods read a stored
 * back-button setting and forward back presses to an ad controller, make blocking GET requests,
 * register video preloads, and hand bidding-data providers to a wrapper over a new thread pool
 * that awaits a result with a timeout. The rest act as an empty media chunk iterator, log failed
 * tasks and install dex files.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.internal.zzan;
import com.google.android.play.core.splitinstall.internal.zzar;
import com.google.android.play.core.splitinstall.internal.zzas;
import com.google.android.play.core.splitinstall.internal.zzbk;
import com.google.common.reflect.v_2;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.controller.i0_2;
import com.ironsource.sdk.controller.o_2;
import com.ironsource.sdk.g.d$a;

import ads.api.BannerSizeType;
import ads.api.ImpressionCounts;
import ads.api.InterstitialSizeType;
import ads.api.RewardedSizeType;
import ads.ironsource.IronSourceAgent;
import bidding.BiddingDataCallback;
import bidding.BiddingDataProvider;
import cache.CacheClearer;
import cachecleanup.VideoCacheClearer;
import callbacks.ConnectionHolder;
import concurrent.ResponseConverterWrapper;
import http.HttpFetcher;
import http.HttpRequest;
import http.HttpResponse;
import httpclient.SimpleHttpRequest;
import httpclient.SimpleHttpResponse;
import kotlin.reflect.jvm.internal.impl.builtins.f_2;
import model.VideoInfoModel;
import navigation.BackButtonSwitchMap;
import preload.ConfigArgs;
import preload.HttpFetchCallback;
import settings.AppPreferences;
import app.support.SdkUtils;
import sdk.utils.AndroidUtils;
import videocache.VideoCacheRegistry;
import videocache.VideoFileCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaHelper implements HttpFetchCallback, HttpFetcher, MediaChunkIterator, zzar, zzas, zzan, Continuation, ObjectConstructor {
    /**
     * Selects the branch in construct (19, 20 or any other value) and in the three-argument zza
     * (13, 16 or any other value).
     */
    public final int type;
    public static volatile MediaHelper instance = null;
    /**
     * Keyed by type; this map is null until the no-argument constructor has run.
     */
    public static HashMap groups;
    public static HashMap caches;

    public MediaHelper(final int type) {
        this.type = type;
    }

    /**
     * Each run of this constructor replaces both static maps with empty ones, discarding any
     * holders and groups already cached.
     */
    public MediaHelper() {
        this.type = 0;
        groups = new HashMap<>();
        caches = new HashMap<>();
    }

    /**
     * Precondition: getInstance or the no-argument constructor must have run first, because caches
     * is only created there. The first call for a given type builds the holder with this context,
     * and later calls return that same holder and ignore their context.
     */
    public static VideoCacheHolder getOrCreateCache(int type, Context context) {
        VideoCacheHolder cache = (VideoCacheHolder) caches.get(type);
        if (cache == null) {
            cache = new VideoCacheHolder(context, type);
            caches.put(type, cache);
        }
        return cache;
    }

    /**
     * Same lookup-or-create pattern as getOrCreateCache, keyed by type, and it needs the groups
     * map to exist already.
     */
    public static CacheGroup getOrCreateGroup(int type) {
        CacheGroup group = (CacheGroup) groups.get(type);
        if (group == null) {
            group = new CacheGroup(type);
            groups.put(type, group);
        }
        return group;
    }

    /**
     * The method is synchronized and also re-checks inside a block on the class, so only one
     * instance is built and the static maps are reset just once.
     */
    public static synchronized MediaHelper getInstance() {
        if (MediaHelper.instance == null) {
            synchronized (MediaHelper.class) {
                if (MediaHelper.instance == null) {
                    MediaHelper.instance = new MediaHelper();
                }
            }
        }
        return MediaHelper.instance;
    }

    /**
     * A null or empty adUnit adds nothing. Any other name always writes the key, so for example
     * "Native" matches none of the three names and stores 0.
     */
    public static void addSessionImpressionCount(final JSONObject jsonObject, final ImpressionCounts counts, final String adUnit) throws JSONException {
        if (adUnit != null && adUnit.length() > 0) {
            final InterstitialSizeType interstitial = InterstitialSizeType.INSTANCE;
            int count;
            if (adUnit.equals("Interstitial")) {
                count = counts.interstitialCount;
            } else {
                final RewardedSizeType rewarded = RewardedSizeType.INSTANCE;
                if (adUnit.equals("Rewarded")) {
                    count = counts.rewardedCount;
                } else {
                    final BannerSizeType banner = BannerSizeType.INSTANCE;
                    count = adUnit.equals("Banner") ? counts.bannerCount : 0;
                }
            }
            jsonObject.put("session_impression_count", count);
        }
    }

    public static boolean handleBackButton(final Activity activity) {
        final AppPreferences appPreferences = AppPreferences.getInstance();
        // The setting is stored as a string, and it defaults to "2" when it is absent. A value
        // that is not an integer makes Integer.parseInt throw NumberFormatException out of this
        // method.
        final int storedState = Integer.parseInt(appPreferences.preferences.getString("back_button_state", "2"));
        int state;
        // Stored 0 maps to d$a.a, stored 1 maps to d$a.b, and any other number, including the
        // default 2, maps to d$a.c.
        if (storedState != 0) {
            if (storedState == 1) {
                state = d$a.b;
            } else {
                state = d$a.c;
            }
        } else {
            state = d$a.a;
        }
        // Only the state mapped to 3 forwards the back press to the native controller.
        switch (BackButtonSwitchMap.states[state - 1]) {
            default: {
                return false;
            }
            case 3: {
                try {
                    final IronSourceAgent agent;
                    synchronized (IronSourceAgent.class) {
                        agent = IronSourceAgent.getInstance(activity);
                    }
                    final o_2 controller = (o_2) ((i0_2) agent.adsController.controller);
                    // A null controller sends nothing, but the method still returns true.
                    if (controller != null) {
                        controller.s(o_2.r("nativeNavigationPressed", o_2.g("action", "back", null, null, null, null, null, null, null, false)));
                    }
                    return true;
                }
                catch (Exception ex) {
                    // Any exception while reaching the agent or controller reports the press as
                    // not handled.
                    ex.printStackTrace();
                    return false;
                }
            }
        }
    }

    @Override
    public final HttpResponse fetch(final HttpRequest httpRequest) {
        final SimpleHttpRequest request = (SimpleHttpRequest) httpRequest;
        HashMap headers = null;
        ByteArrayOutputStream outputStream = null;
        InputStream inputStream = null;
        int statusCode = 0;
        byte[] body = null;
        String message;
        // Failures are logged and returned as the response message instead of being thrown.
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL((String) request.url).openConnection();
            connection.setRequestMethod("GET");
            // The connect and read limits are 5000 ms each, and a timeout surfaces as an
            // IOException, which is caught below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            inputStream = connection.getInputStream();
            final byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1.
            while (true) {
                final int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            statusCode = 200;
            body = outputStream.toByteArray();
            // Response headers are collected only when the request asks for them, and otherwise
            // stay null.
            if (request.fetchHeaders) {
                headers = getResponseHeaders(connection);
            }
            message = "success";
        } catch (final MalformedURLException ex) {
            Log.w("InternalHttpClient", "MalformedURLException:" + ex.getMessage());
            message = ex.getMessage();
        } catch (final IOException ex) {
            Log.w("InternalHttpClient", "IOException:" + ex.getMessage());
            message = ex.getMessage();
        } finally {
            f_2.n(inputStream);
            f_2.n(outputStream);
        }
        return new SimpleHttpResponse(body, statusCode, headers, message);
    }
    
    @Override
    public final Object construct() {
        switch (this.type) {
            case 19:
                return new TreeSet();
            case 20:
                return new ArrayList();
            default:
                return new TreeMap();
        }
    }
    
    /**
     * Registry changes happen under the VideoCacheRegistry class lock, so concurrent preloads of
     * the same key share one VideoFileCache. The cache-clear step runs after the lock is released
     * and runs even when videoInfo is null.
     */
    public final void preloadVideo(final Context context, final VideoInfoModel videoInfo, final ConfigArgs configArgs) {
        final ConcurrentHashMap registryEntries = VideoCacheRegistry.entries;
        synchronized (VideoCacheRegistry.class) {
            if (videoInfo == null) {
                if (AndroidUtils.loggingEnabled) {
                    AndroidUtils.logDebug("Logger", " url\u3001dir and hash is must property   in VideoInfoModel");
                }
            } else {
                // Below API 23 no cache is created or registered, and the call only logs.
                if (Build.VERSION.SDK_INT >= 23) {
                    final ConcurrentHashMap entries = VideoCacheRegistry.entries;
                    VideoFileCache cache = (VideoFileCache) entries.get(videoInfo.getKey());
                    // The first preload for a key creates its cache, and later preloads reuse it
                    // and just add their configArgs.
                    if (cache == null) {
                        cache = new VideoFileCache(context, videoInfo);
                        entries.put(videoInfo.getKey(), cache);
                        AndroidUtils.logVerbose("VideoFileManager", "preloadVideo:  cache size = ", videoInfo.getCacheSize(), videoInfo.getKey());
                    }
                    cache.register(configArgs);
                }
                AndroidUtils.logVerbose("VideoFileManager", "preloadVideo:  cache size = ", videoInfo.getCacheSize(), videoInfo.getKey());
            }
        }
        if (AndroidUtils.loggingEnabled) {
            AndroidUtils.logDebug("Logger", "Exec clear video cache-- Pre");
        }
        // The clear step is skipped when no clearer has been set. When one is set, it is cast to
        // VideoCacheClearer.
        final CacheClearer clearer = f_2.b;
        if (clearer != null) {
            ((VideoCacheClearer) clearer).clearCache();
        }
    }
    
    /**
     * An empty list returns early without calling the callback. Any Throwable, including one
     * raised while waiting, is logged and reported through callback.onFailure.
     */
    public final void collectBiddingData(final ArrayList list, final BiddingDataCallback callback, final long timeout, final TimeUnit timeUnit) {
        try {
            if (list.isEmpty()) {
                IronLog.INTERNAL.verbose("BiddingDataCallable list is empty");
                return;
            }
            final boolean enabled = com.ironsource.environment.thread.a.a_4;
            final int availableProcessors = Runtime.getRuntime().availableProcessors();
            final int availableProcessors2 = Runtime.getRuntime().availableProcessors();
            final TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
            final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
            // Core and maximum pool sizes both equal the processor count, for example 8 and 8 on
            // an eight-core device. The queue is unbounded, and the keep-alive is Long.MAX_VALUE
            // nanoseconds.
            final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(availableProcessors, availableProcessors2, Long.MAX_VALUE, nanoseconds, workQueue);
            final ResponseConverterWrapper responseConverterWrapper = new ResponseConverterWrapper(threadPoolExecutor);
            // Each element is cast to BiddingDataProvider, so any other element type throws
            // ClassCastException, which the catch below reports as a failure.
            for (final BiddingDataProvider provider : (ArrayList<BiddingDataProvider>) list) {
                ((List) responseConverterWrapper.tasks).add(provider);
            }
            final IronLog internal = IronLog.INTERNAL;
            final StringBuilder sb = new StringBuilder("instances=");
            sb.append(list.size());
            sb.append(", timeout=");
            sb.append(timeout);
            sb.append(" millis");
            internal.verbose(sb.toString());
            // The ConnectionHolder built here wraps this helper and the callback, and the timeout
            // and unit are passed on unchanged.
            responseConverterWrapper.awaitResult(new ConnectionHolder(this, callback, 14), timeout, timeUnit);
        }
        catch (final Throwable t) {
            final String message = androidx.core.view.accessibility.c_2.k(t, new StringBuilder("Exception - failed to collect bidding data, error= "));
            IronLog.INTERNAL.error(message);
            callback.onFailure(message);
        }
    }
    
    @Override
    public final long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }
    
    @Override
    public final long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }
    
    @Override
    public final DataSpec getDataSpec() {
        throw new NoSuchElementException();
    }
    
    @Override
    public final boolean isEnded() {
        return true;
    }
    
    @Override
    public final boolean next() {
        return false;
    }
    
    @Override
    public final void reset() {
    }
    
    @Override
    public final Object then(final Task task) {
        if (!task.isSuccessful()) {
            Logger.getLogger().e("Error fetching settings.", task.getException());
        }
        return null;
    }
    
    @Override
    public final void zza(final ClassLoader classLoader, final Set set) {
        SdkUtils.installExtraDexes(classLoader, set, new v_2(14));
    }
    
    @Override
    public final boolean zza(final Object o, final File file, final File file2) {
        switch (this.type) {
            default: {
                return true;
            }
            case 13: {
                // Calls zzbk.zzg with the method name optimizedPathFor and both files, treats the
                // result as a path string, and returns whether that file exists.
                final String s = (String)zzbk.zzg(o.getClass(), "optimizedPathFor", String.class, File.class, file, File.class, file2);
                return new File(s).exists();
            }
            case 16: {
                try {
                    // Reports true only when DexFile.isDexOptNeeded, looked up by class name and
                    // given the file's path, returns false.
                    return !(boolean)zzbk.zzf(Class.forName("dalvik.system.DexFile"), "isDexOptNeeded", Boolean.class, String.class, file.getPath());
                }
                catch (final ClassNotFoundException ex) {
                    Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.");
                    return false;
                }
            }
        }
    }
    
    @Override
    public final boolean zzb(final ClassLoader classLoader, final File file, final File file2, final boolean b) {
        return SdkUtils.installZipDexes(classLoader, file, file2, b);
    }
    
    @Override
    public final Object[] zza(final Object o, final ArrayList list, final File file, final ArrayList list2) {
        return (Object[])zzbk.zze(o, "makePathElements", Object[].class, List.class, list, File.class, file, List.class, list2);
    }
    
    /**
     * Keeps only the first value of each header, so a header sent several times collapses to one
     * entry. Names whose value list is null or empty are left out.
     */
    public static HashMap getResponseHeaders(final HttpURLConnection httpURLConnection) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        final Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        for (final String name : headerFields.keySet()) {
            final List<String> list = headerFields.get(name);
            if (list != null && list.size() > 0) {
                hashMap.put(name, list.get(0));
            }
        }
        return hashMap;
    }
}
