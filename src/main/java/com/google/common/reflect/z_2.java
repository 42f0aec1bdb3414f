package com.google.common.reflect;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.play.core.splitcompat.zze;
import com.google.android.play.core.splitcompat.zzf;
import com.google.android.play.core.splitcompat.zzm;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.metadata.QueueFile;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.ConfigHolder;
import content.ResponseBody;
import app.health.HealthMonitor;
import network.ByteArrayPool;
import network.HttpResponse;
import network.HttpStack;
import network.NetworkUtils;
import pair.ConnectionHolder;
import video.loader.PlaybackListener;
import request.CacheEntry;
import request.NetworkRequest2;
import request.NetworkResponse;
import request.RetryPolicy;
import request.VolleyLog;
import sdk.model.common.base.core.data.net.header.HeaderPair;
import app.ad.bridge.Callback;
import app.ad.bridge.ContextHolder;
import sdk.net.http.core.impl.response.ApiResponse;
import sdk.net.http.core.impl.response.ResponseHeaders;
import app.webview.util.PushWebUtils;
import split.ActionRunnable;
import split.Listener;
import split.SplitContext;
import split.SplitEntry;
import sync.CountdownLatch;
import ad.unit.TaggedHolder;
import task.TaskCallback;
import task.TaskHandle;
import app.support.SdkUtils;
import tracking.Monitor;
import app.template.NetworkHelper;
import util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

// Behaviour depends on mode; the three object slots hold the state of the selected mode.
public final class z_2 implements Callback, Listener, QueueFile.ElementReader, ObjectConstructor, ViewBinding, NodeVisitor {
    public int mode;
    public final Object instance;
    public Object primary;
    public Object secondary;

    public static void closeTaskHandle(PlaybackListener listener) {
        TaskHandle handle = listener.taskHandle;
        // A listener without a task handle is left unchanged.
        if (handle != null) {
            handle.close();
        }

    }

    public final int statusCode() {
        return ((ApiResponse) this.instance).code();
    }

    public final HeaderPair findHeader(String name) {
        // Headers are matched by exact, case-sensitive name, and the first match wins. An empty
        // list or no match gives null.
        List headers = (List) this.primary;
        if (headers != null && headers.size() > 0) {
            Iterator iterator = ((List) this.primary).iterator();
            HeaderPair header;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                header = (HeaderPair) iterator.next();
            } while (!name.equals(header.name));

            return header;
        } else {
            return null;
        }
    }

    public final String getHeaderValue(String name) {
        return this.findHeader(name) != null ? this.findHeader(name).value : null;
    }

    @Override
    public final Object construct() {
        return ((InstanceCreator) this.primary).createInstance((Type) this.secondary);
    }

    public final JSONObject toJsonParams(Context context) {
        try {
            // Device values are refreshed into the map before it is copied.
            this.loadDeviceInfo(context);
            ConcurrentHashMap params = (ConcurrentHashMap) this.primary;
            HashMap result = new HashMap();

            Object copy;
            Object entry;
            // The put in this loop's update clause runs after every pass, including the one that
            // leaves through continue, so plain values are stored too. JSONObject, JSONArray and
            // Map values are copied one level deep; nested values are still shared with the source
            // map.
            for (Iterator entries = params.entrySet().iterator(); entries.hasNext(); result.put(((Map.Entry) entry).getKey(), copy)) {
                entry = entries.next();
                Iterator keys;
                Object source;
                if (((Map.Entry) entry).getValue() instanceof JSONObject) {
                    source = (JSONObject) ((Map.Entry) entry).getValue();
                    copy = new JSONObject();
                    keys = ((JSONObject) source).keys();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        ((JSONObject) copy).put(key, ((JSONObject) source).opt(key));
                    }
                } else if (((Map.Entry) entry).getValue() instanceof JSONArray) {
                    source = (JSONArray) ((Map.Entry) entry).getValue();
                    copy = new JSONArray();

                    for (int i = 0; i < ((JSONArray) source).length(); ++i) {
                        ((JSONArray) copy).put(((JSONArray) source).opt(i));
                    }
                } else {
                    if (!(((Map.Entry) entry).getValue() instanceof Map)) {
                        copy = ((Map.Entry) entry).getValue();
                        continue;
                    }

                    Map map = (Map) ((Map.Entry) entry).getValue();
                    copy = new HashMap();
                    keys = map.keySet().iterator();

                    while (keys.hasNext()) {
                        source = keys.next();
                        ((HashMap) copy).put(source, map.get(source));
                    }
                }
            }

            return new JSONObject(result);
        } catch (Throwable error) {
            // Any failure, checked ones included, leaves unchanged and undeclared.
            throw sneakyThrow(error);
        }
    }

    // Among the checks due by the given time, takes out the one whose kind ranks lowest.
    public final HealthMonitor selectCheck(long time) {
        HealthMonitor selected = null;

        for (HealthMonitor candidate : (ArrayList<HealthMonitor>) this.secondary) {
            if (candidate.lastTime <= time) {
                if (selected != null) {
                    // Kinds 1 and 2 share rank 1, then 3 ranks 2, 4 ranks 5 and 5 ranks 6. Any
                    // other kind code throws NullPointerException through the throw null below.
                    int candidateKind = candidate.kind.code;
                    int selectedRank = 6;
                    int candidateRank;
                    if (candidateKind != 1 && candidateKind != 2) {
                        if (candidateKind != 3) {
                            if (candidateKind != 4) {
                                if (candidateKind != 5) {
                                    throw null;
                                }
                                candidateRank = 6;
                            } else {
                                candidateRank = 5;
                            }
                        } else {
                            candidateRank = 2;
                        }
                    } else {
                        candidateRank = 1;
                    }

                    int selectedKind = selected.kind.code;
                    if (selectedKind != 1 && selectedKind != 2) {
                        if (selectedKind != 3) {
                            if (selectedKind != 4) {
                                if (selectedKind != 5) {
                                    throw null;
                                }
                            } else {
                                selectedRank = 5;
                            }
                        } else {
                            selectedRank = 2;
                        }
                    } else {
                        selectedRank = 1;
                    }

                    // A candidate replaces the current choice only when its rank is strictly
                    // lower, so among equal ranks the earliest due check in the list wins.
                    if (candidateRank >= selectedRank) {
                        continue;
                    }
                }

                selected = candidate;
            }
        }

        // The chosen check is removed from the list, so each due check is returned at most once.
        // When nothing is due, null is returned and the list is left unchanged.
        if (selected != null) {
            ((ArrayList) this.secondary).remove(selected);
        }

        return selected;
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.mode) {
            case 0:
                // With the flag set, only a proxy whose handler is an a0_2 can be equal. Name,
                // declaration and bounds are all compared. Otherwise any TypeVariable with the
                // same name and declaration is equal, and bounds are ignored.
                if (x_2.a) {
                    if (other != null && Proxy.isProxyClass(other.getClass()) && Proxy.getInvocationHandler(other) instanceof a0_2) {
                        z_2 handlerTarget = ((a0_2) Proxy.getInvocationHandler(other)).a;
                        return !((String) this.secondary).equals((String) handlerTarget.secondary) ? false : !((GenericDeclaration) this.primary).equals((GenericDeclaration) handlerTarget.primary) ? false : ((ImmutableList) this.instance).equals((ImmutableList) handlerTarget.instance);
                    }

                    return false;
                } else {
                    if (other instanceof TypeVariable) {
                        TypeVariable variable = (TypeVariable) other;
                        return !((String) this.secondary).equals(variable.getName()) ? false : ((GenericDeclaration) this.primary).equals(variable.getGenericDeclaration());
                    }
                    return false;
                }
            default:
                return super.equals(other);
        }
    }

    public final void putParam(String key, Object value) {
        // Null keys or values are dropped here, since the ConcurrentHashMap would reject them.
        if (key != null && value != null) {
            try {
                if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0, not as true or false.
                    value = ((Boolean) value).booleanValue() ? 1 : 0;
                }

                ((ConcurrentHashMap) this.primary).put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final View getRoot() {
        // Only mode 17 has a RelativeLayout root. Every other mode casts primary to LinearLayout.
        switch (this.mode) {
            case 13:
                return this.getLinearRoot();
            case 14:
                return this.getLinearRoot();
            case 15:
                return this.getLinearRoot();
            case 16:
                return this.getLinearRoot();
            case 17:
                return (RelativeLayout) this.primary;
            case 18:
                return this.getLinearRoot();
            case 19:
                return this.getLinearRoot();
            case 20:
                return this.getLinearRoot();
            default:
                return this.getLinearRoot();
        }
    }

    public final void addCheck(HealthMonitor monitor) {
        Object lock = this.primary;
        // Adding is done while holding the lock in primary.
        synchronized (lock) {
            ((ArrayList) this.secondary).add(monitor);
        }

    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0:
                // Uses only the declaration and the name, leaving out the bounds, so the hash
                // stays consistent with both branches of equals. Modes other than 0 use identity.
                return ((GenericDeclaration) this.primary).hashCode() ^ ((String) this.secondary).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final void head(Node node, int depth) {
        if (node instanceof Element) {
            Element element = (Element) node;
            // Collects every element under the root that the evaluator matches against the root in
            // primary.
            if (((Evaluator) this.instance).matches((Element) this.primary, element)) {
                ((Elements) this.secondary).add(element);
            }

        }
    }

    @Override
    public final void extractNativeLibrary(zzm nativeLibrary, File target, boolean alreadyExtracted) throws IOException {
        ((Set) this.primary).add(target);
        if (!alreadyExtracted) {
            Object[] args = new Object[5];
            SplitContext splitContext = (SplitContext) this.secondary;
            args[0] = splitContext.splitName;
            args[1] = nativeLibrary.zza;
            args[2] = splitContext.apkFile.getAbsolutePath();
            args[3] = nativeLibrary.zzb.getName();
            args[4] = target.getAbsolutePath();
            Log.i("SplitCompat", String.format("NativeLibraryExtractor: split '%s' has native library '%s' that does not exist; extracting from '%s!%s' to '%s'", args));
            ZipFile zipFile = (ZipFile) this.instance;
            ZipEntry entry = nativeLibrary.zzb;
            byte[] buffer = new byte[4096];
            // A stale file at the target is removed before it is written again.
            if (target.exists()) {
                target.delete();
            }

            InputStream input = zipFile.getInputStream(entry);
            try {
                FileOutputStream output = new FileOutputStream(target);
                try {
                    zze.zzm(target);
                    // Copies in 4096-byte chunks until read reports no more data.
                    while (true) {
                        int read = input.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                } catch (Throwable error) {
                    try {
                        output.close();
                    } catch (Throwable closeError) {
                        // A failure while closing is passed to zzf.zza along with the first error,
                        // and the first error is rethrown.
                        zzf.zza(error, closeError);
                    }
                    throw error;
                }
                output.close();
            } catch (Throwable error) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        zzf.zza(error, closeError);
                    }
                }
                throw error;
            }
            input.close();
        }
    }

    public final ResponseBody getBodyStream() {
        return ((ApiResponse) this.instance).response().body;
    }

    public final void loadDeviceInfo(Context context) {
        if (context != null) {
            String value;
            // The flag is set before scheduling so the background task is queued only once. It is
            // cleared again if scheduling throws, so a later call can try again.
            if (!((AtomicBoolean) this.secondary).get()) {
                try {
                    ((AtomicBoolean) this.secondary).set(true);
                    boolean ready = com.ironsource.environment.thread.a.a_4;
                    com.ironsource.environment.thread.a.b(0L, new ActionRunnable(3, this, context));
                } catch (Exception e) {
                    ((AtomicBoolean) this.secondary).set(false);
                }
            }

            value = com.ironsource.environment.j_2.K(context);
            // When no value is available, any earlier value is removed so a stale one is not sent.
            if (!TextUtils.isEmpty(value)) {
                this.putParam("asid", value);
            } else {
                boolean hasAsid;
                try {
                    hasAsid = ((ConcurrentHashMap) this.primary).containsKey("asid");
                } catch (Exception e) {
                    e.printStackTrace();
                    hasAsid = false;
                }

                if (hasAsid) {
                    try {
                        ((ConcurrentHashMap) this.primary).remove("asid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            value = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(value)) {
                this.putParam("lang", value.toUpperCase());
            }

            value = com.ironsource.environment.j_2.T();
            if (!TextUtils.isEmpty(value)) {
                this.putParam("tz", value);
            }

            value = NetworkUtils.getConnectionType(context);
            // Nothing is recorded when there is no connection.
            if (!TextUtils.isEmpty(value) && !value.equals("none")) {
                this.putParam("connt", value);
            }

            // The vpn value is recorded only on API 23 and above.
            if (Build.VERSION.SDK_INT >= 23) {
                this.putParam("vpn", NetworkUtils.getVpnState(context));
            }

            value = com.ironsource.environment.j_2.N0(context);
            if (!TextUtils.isEmpty(value)) {
                this.putParam("icc", value);
            }

            this.putParam("vol", com.ironsource.environment.j_2.R0(context));
            File dataDirectory = Environment.getDataDirectory();
            StatFs statFs = new StatFs(dataDirectory.getPath());
            long availableBlocks = statFs.getAvailableBlocksLong();
            long blockSize = statFs.getBlockSizeLong();
            // Free space on the data partition in whole MiB, truncated. For example, 1,000,000
            // available blocks of 4096 bytes is 4,096,000,000 bytes, which gives 3906.
            this.putParam("dfs", String.valueOf(availableBlocks * blockSize / 1048576L));
            this.putParam("scrnw", com.ironsource.environment.j_2.P0());
            this.putParam("scrnh", com.ironsource.environment.j_2.S0());
            this.putParam("ltime", String.valueOf(com.ironsource.environment.j_2.O()));
            this.putParam("tzoff", String.valueOf(com.ironsource.environment.j_2.S()));
            this.putParam("mcc", SdkUtils.getMcc(context));
            this.putParam("mnc", SdkUtils.getMnc(context));
            this.putParam("sdcrd", com.ironsource.environment.j_2.k0());
            this.putParam("chrg", com.ironsource.environment.j_2.o0(context));
            this.putParam("chrgt", com.ironsource.environment.j_2.r0(context));
            this.putParam("apm", com.ironsource.environment.j_2.t0(context));
            this.putParam("owp", com.ironsource.environment.j_2.G0(context));
            this.putParam("rt", com.ironsource.environment.j_2.O0());
            this.putParam("sscl", String.valueOf(Resources.getSystem().getDisplayMetrics().density));
            this.putParam("bat", com.ironsource.environment.j_2.n1(context));
            boolean powerSaveMode = false;

            try {
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                powerSaveMode = powerManager.isPowerSaveMode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stays false when the power service can't be read. putParam stores it as 0 or 1.
            this.putParam("lpm", powerSaveMode);
            value = "none";
            int orientation = com.ironsource.environment.j_2.W0(context);
            // 0, 6, 8 and 11 give landscape; 1, 7, 9 and 12 give portrait; every other value
            // leaves none. Case 1 falls into the default break, which keeps portrait.
            switch (orientation) {
                case 0:
                    value = "landscape";
                    break;
                case 1:
                    value = "portrait";
                case 2:
                case 3:
                case 4:
                case 5:
                case 10:
                default:
                    break;
                case 6:
                case 8:
                    value = "landscape";
                    break;
                case 7:
                case 9:
                    value = "portrait";
                    break;
                case 11:
                    value = "landscape";
                    break;
                case 12:
                    value = "portrait";
            }

            this.putParam("apor", value);
            value = com.ironsource.environment.j_2.a1();
            this.putParam("ua", value);

            int gdprApplies;
            try {
                // -1 stands for both a missing key and a failed read. Only values of 0 or more are
                // recorded.
                gdprApplies = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getInt("IABTCF_gdprApplies", -1);
            } catch (Exception e) {
                gdprApplies = -1;
            }

            if (gdprApplies >= 0) {
                this.putParam("tca", gdprApplies);
            }

            try {
                value = CommonUtils.getPreferenceString(context, context.getPackageName() + "_preferences", "IABTCF_TCString", null);
            } catch (Exception e) {
                value = null;
            }

            // The string is recorded only when it exists in preferences.
            if (value != null) {
                this.putParam("tcs", value);
            }

        }
    }

    public final String reasonPhrase() {
        int code = ((ApiResponse) this.instance).code();
        String phrase;
        switch (code) {
            case 200:
                phrase = "OK";
                break;
            case 201:
                phrase = "Created";
                break;
            case 202:
                phrase = "Accepted";
                break;
            case 203:
                phrase = "Non-Authoritative";
                break;
            case 204:
                phrase = "No Content";
                break;
            case 205:
                phrase = "Reset Content";
                break;
            case 206:
                phrase = "Partial Content";
                break;
            default:
                switch (code) {
                    case 300:
                        phrase = "Multiple Choices";
                        break;
                    case 301:
                        phrase = "Moved Permanently";
                        break;
                    case 302:
                        phrase = "Temporary Redirect";
                        break;
                    case 303:
                        phrase = "See Other";
                        break;
                    case 304:
                        phrase = "Not Modified";
                        break;
                    case 305:
                        phrase = "Use Proxy";
                        break;
                    default:
                        switch (code) {
                            case 400:
                                phrase = "Bad Request";
                                break;
                            case 401:
                                phrase = "Unauthorized";
                                break;
                            case 402:
                                phrase = "Payment Required";
                                break;
                            case 403:
                                phrase = "Forbidden";
                                break;
                            case 404:
                                phrase = "Not Found";
                                break;
                            case 405:
                                phrase = "Method Not Allowed";
                                break;
                            case 406:
                                phrase = "Not Acceptable";
                                break;
                            case 407:
                                phrase = "Proxy Authentication Required";
                                break;
                            case 408:
                                phrase = "Request Time-Out";
                                break;
                            case 409:
                                phrase = "Conflict";
                                break;
                            case 410:
                                phrase = "Gone";
                                break;
                            case 411:
                                phrase = "Length Required";
                                break;
                            case 412:
                                phrase = "Precondition Failed";
                                break;
                            case 413:
                                phrase = "Request Entity Too Large";
                                break;
                            case 414:
                                phrase = "Request-URI Too Large";
                                break;
                            case 415:
                                phrase = "Unsupported Media Type";
                                break;
                            default:
                                switch (code) {
                                    case 500:
                                        phrase = "Internal Server Error";
                                        break;
                                    case 501:
                                        phrase = "Not Implemented";
                                        break;
                                    case 502:
                                        phrase = "Bad Gateway";
                                        break;
                                    case 503:
                                        phrase = "Service Unavailable";
                                        break;
                                    case 504:
                                        phrase = "Gateway Timeout";
                                        break;
                                    case 505:
                                        phrase = "HTTP Version Not Supported";
                                        break;
                                    // Codes not listed, including all 1xx codes, give an empty
                                    // string.
                                    default:
                                        phrase = "";
                                }
                        }
                }
        }

        return phrase;
    }

    public final LinearLayout getLinearRoot() {
        switch (this.mode) {
            case 13:
                return (LinearLayout) this.primary;
            case 14:
                return (LinearLayout) this.primary;
            case 15:
                return (LinearLayout) this.primary;
            case 16:
                return (LinearLayout) this.primary;
            case 17:
            default:
                return (LinearLayout) this.primary;
            case 18:
                return (LinearLayout) this.primary;
            case 19:
                return (LinearLayout) this.primary;
            case 20:
                return (LinearLayout) this.primary;
        }
    }

    public final void countDownWith(String tag) {
        ((TaggedHolder) this.instance).tag = tag;
        CountdownLatch countDown = (CountdownLatch) this.primary;
        synchronized (countDown) {
            // The callback runs while the latch is locked. It runs on every call once the count is
            // at or below zero. For example, with a count of 2 it runs on the second call, and
            // again on a third.
            --countDown.count;
            Object callback;
            if (countDown.count <= 0 && (callback = countDown.onComplete) != null) {
                ((Runnable) callback).run();
            }
        }
    }

    public final void putAndCount(String key, String value, Object extra) {
        ((Map) ((TaggedHolder) this.instance).values).put(key, value);
        // Secondary is null for instances built with the CountdownLatch and TaggedHolder
        // constructor, so then no extra is recorded.
        if (this.secondary != null) {
            ((Monitor) this.secondary).extras.put(key, extra);
        }

        CountdownLatch countDown = (CountdownLatch) this.primary;
        synchronized (countDown) {
            --countDown.count;
            Object callback;
            if (countDown.count <= 0 && (callback = countDown.onComplete) != null) {
                ((Runnable) callback).run();
            }
        }
    }

    public final NetworkResponse performRequest(NetworkRequest2 request) {
        try {
            long startTime = SystemClock.elapsedRealtime();

            while (true) {
                Collections.emptyList();
                HttpResponse httpResponse = null;
                byte[] content = null;
                try {
                    CacheEntry cacheEntry = request.cacheEntry;
                    Map headers;
                    if (cacheEntry == null) {
                        headers = Collections.emptyMap();
                    } else {
                        HashMap cacheHeaders = new HashMap();
                        String etag = cacheEntry.etag;
                        if (etag != null) {
                            cacheHeaders.put("If-None-Match", etag);
                        }

                        long lastModified = cacheEntry.lastModified;
                        // Zero or a negative value means no modification time is known, so no
                        // If-Modified-Since header is sent.
                        if (lastModified > 0L) {
                            // Locale.US keeps day and month names in English whatever the device
                            // locale is. The zone is fixed to GMT because the pattern prints a
                            // literal GMT.
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }

                        headers = cacheHeaders;
                    }

                    httpResponse = ((PushWebUtils) this.secondary).fetch(request, headers);
                    int statusCode = httpResponse.statusCode;
                    List responseHeaders = httpResponse.getHeaders();
                    if (statusCode == 304) {
                        return NetworkHelper.buildNotModifiedResponse(request, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                    }

                    InputStream stream = httpResponse.getContent();
                    if (stream != null) {
                        content = NetworkHelper.readContent(stream, httpResponse.contentLength, (ByteArrayPool) this.instance);
                    } else {
                        content = new byte[0];
                    }

                    NetworkHelper.logRequest(SystemClock.elapsedRealtime() - startTime, request, content, statusCode);
                    // Any status outside 200 to 299, other than 304, is turned into an IOException
                    // so it goes through the error handling below.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }

                    return new NetworkResponse(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                } catch (IOException e) {
                    ConnectionHolder attempt;
                    if (e instanceof SocketTimeoutException) {
                        attempt = new ConnectionHolder("socket", new TimeoutError());
                    } else {
                        boolean malformed = e instanceof MalformedURLException;
                        String url = request.url;
                        // A malformed URL is never retried; it ends the request with a
                        // RuntimeException.
                        if (malformed) {
                            throw new RuntimeException("Bad URL " + url, e);
                        }

                        // No response at all means the connection could not be made, and this is
                        // not retried.
                        if (httpResponse == null) {
                            throw new NoConnectionError(e);
                        }

                        int statusCode = httpResponse.statusCode;
                        VolleyLog.error("Unexpected response code %d for %s", statusCode, url);
                        // Content is null only when the failure came before the body was read, so
                        // the attempt is retried as a network error.
                        if (content != null) {
                            List responseHeaders = httpResponse.getHeaders();
                            NetworkResponse networkResponse = new NetworkResponse(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                            // 401 and 403 count as auth failures and may be retried. Other 4xx
                            // statuses fail at once as ClientError, and every remaining status
                            // fails at once as ServerError.
                            if (statusCode != 401 && statusCode != 403) {
                                if (statusCode >= 400 && statusCode <= 499) {
                                    throw new ClientError(networkResponse);
                                }

                                throw new ServerError(networkResponse);
                            }

                            attempt = new ConnectionHolder("auth", new AuthFailureError(networkResponse));
                        } else {
                            attempt = new ConnectionHolder("network", new NetworkError());
                        }
                    }

                    // Back off before retrying, or give up once the retry budget is spent.
                    RetryPolicy retryPolicy = request.retryPolicy;
                    int timeout = retryPolicy.currentTimeout;
                    try {
                        VolleyError failure = (VolleyError) attempt.second;
                        // The count is raised before the check, so maxRetries of 1 allows exactly
                        // one retry and gives up on the second failure.
                        int retryCount = ++retryPolicy.retryCount;
                        // New timeout is the old one plus old times the multiplier. For example,
                        // 2500 with multiplier 1.0 becomes 5000. The markers below report the
                        // timeout from before this step.
                        retryPolicy.currentTimeout = (int) (timeout * retryPolicy.backoffMultiplier) + timeout;
                        if (retryCount > retryPolicy.maxRetries) {
                            throw failure;
                        }
                    } catch (VolleyError giveUp) {
                        request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", (String) attempt.first, Integer.valueOf(timeout)));
                        throw giveUp;
                    }

                    request.addMarker(String.format("%s-retry [timeout=%s]", (String) attempt.first, Integer.valueOf(timeout)));
                }
            }
        } catch (Throwable error) {
            // Failures, the VolleyError subclasses included, reach the caller unchanged.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void read(InputStream stream, int length) throws IOException {
        try {
            // Primary is the target buffer and secondary[0] a shared write offset. Each call moves
            // the offset forward by length so the next read goes after it. The stream is closed on
            // every path.
            stream.read((byte[]) this.primary, ((int[]) this.secondary)[0], length);
            int[] offset = (int[]) this.secondary;
            offset[0] += length;
        } finally {
            stream.close();
        }
    }

    @Override
    public final void tail(Node node, int depth) {
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                // In mode 0 the type variable's name is its string form.
                return (String) this.secondary;
            default:
                return super.toString();
        }
    }

    public z_2(Looper looper, PlaybackListener listener, TaskCallback callback) {
        this.mode = 6;
        System.identityHashCode(this);
        // Handler messages run on the given looper's thread.
        Handler handler = new Handler(looper);
        this.primary = handler;
        this.secondary = listener;
        this.instance = callback;
    }

    public z_2() {
        this.mode = 11;
        // Secondary guards the one-time background task in loadDeviceInfo. Primary holds the
        // parameter map that putParam fills.
        this.secondary = new AtomicBoolean(false);
        this.instance = new AtomicBoolean(false);
        this.primary = new ConcurrentHashMap();
    }

    public z_2(ContextHolder holder) {
        // The holder is not used; this is the same as the no-argument constructor.
        this();
    }

    public z_2(Object instance, int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.instance = instance;
        this.primary = primary;
        this.secondary = secondary;
    }

    public z_2(Object primary, Object secondary, Object instance, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.instance = instance;
    }


    public z_2(HashSet<File> hashSet, SplitEntry splitEntry, ZipFile zipFile) {
        this.mode = 8;
        primary = hashSet;
        secondary = splitEntry;
        instance = zipFile;
    }

    public z_2(kotlin.reflect.jvm.internal.impl.descriptors.i_2 classDescriptor,
               List arguments, z_2 constructor) {
        this.mode = 24;
        // Both are checked first, so a null argument fails before any field is set.
        CommonUtils.checkParameterNotNull(classDescriptor, "classifierDescriptor");
        CommonUtils.checkParameterNotNull(arguments, "arguments");
        this.primary = classDescriptor;
        this.secondary = arguments;
        this.instance = constructor;
    }

    public z_2(ConfigHolder cb, ApiResponse apiResponse) {
        this.mode = 1;
        this.instance = apiResponse;
        this.primary = new ArrayList();
        ResponseHeaders headers = apiResponse.headers();
        // namesAndValues alternates names and values, so the header count is half its length. For
        // example, 6 entries give 3 headers. The list is built once here, while statusCode reads
        // the response each time.
        for (int i = 0; i < headers.namesAndValues.length / 2; i++) {
            ((List) this.primary).add(new HeaderPair(headers.name(i), headers.value(i)));
        }
        this.secondary = cb;
    }

    public z_2(CountdownLatch countDown, TaggedHolder holder) {
        this(countDown, null, holder, 22);
    }

    public z_2(HttpStack httpStack) {
        // A new byte pool is created when none is supplied.
        this(httpStack, new ByteArrayPool());
    }

    public z_2(HttpStack httpStack, ByteArrayPool byteArrayPool) {
        this.mode = 3;
        Object stack = httpStack;
        this.secondary = stack;
        this.primary = stack;
        this.instance = byteArrayPool;
    }

    public z_2(GenericDeclaration genericDeclaration, String str, Type[] typeArr) {
        this.mode = 0;
        b0_2.b(typeArr, "bound for type variable");
        // Bounds are copied into an immutable list, so later changes to the array don't affect
        // this instance.
        this.primary = (GenericDeclaration) Preconditions.checkNotNull(genericDeclaration);
        this.secondary = (String) Preconditions.checkNotNull(str);
        this.instance = ImmutableList.copyOf(typeArr);
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and the original throwable is thrown
        // as it is. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
