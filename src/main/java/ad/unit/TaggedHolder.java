package ad.unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ad.bridge.BridgeHandler;
import vendor.network.client.core.http.api.ResponseHeaders;
import vendor.network.client.core.http.api.ApiResponse;
import vendor.network.client.core.http.api.ResponseCallback;

import com.android.volley.VolleyError;
import com.five_corp.ad.internal.t_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.common.reflect.v_2;
import com.google.common.reflect.z_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.ironsource.mediationsdk.logger.IronLog;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastDetailActivity;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;

import app.dialog.OfflineListener;
import app.dialog.DismissCallback2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;

import kotlin.collections.w_2;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;

import result.ResultSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import cache.CacheBase;

import structure.Descriptor;

import app.health.HealthCheck;
import app.health.HealthMonitor;
import app.health.ClearTask;
import app.health.ValueHolder;

import app.bridge.CallbackHolder;
import app.decode.util.AbstractDecoder;
import app.user.AppUtils;

import listener.ResponseListener;

import callback.ResultCallback;
import response.HttpResponse;

/**
 * One class implements many unrelated callback interfaces. Each method casts primary and secondary
 * to the types that method expects and does no checks, so calling a method on an instance built
 * for another role can throw ClassCastException.
 */
public final class TaggedHolder implements
        ResponseCallback,
        SuccessContinuation,
        ObjectConstructor,
        OfflineListener,
        ViewBinding,
        DismissCallback2,
        ResponseListener,
        NodeVisitor {
    public static TaggedHolder instance;
    // Selects which of the implemented behaviours this instance provides.
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Field contents by kind: 1 gets two empty lists, 11 a list of four keys plus v_2(23), 16 a
     * HashMap, and 6 a main-thread Handler. Kind 7 gets a plain lock object, kind 8 leaves both
     * fields null, and any other kind gets a HashSet and a ConcurrentHashMap.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 11) {
                if (kind != 16) {
                    if (kind != 6) {
                        if (kind != 7) {
                            if (kind != 8) {
                                this.primary = new HashSet();
                                this.secondary = new ConcurrentHashMap();
                                return;
                            }
                            return;
                        }
                        // setResult synchronizes on this object, so primary must stay non-null for
                        // that path.
                        this.primary = new Object();
                        this.secondary = null;
                        return;
                    }
                    this.primary = new Handler(Looper.getMainLooper());
                    this.secondary = null;
                    return;
                }
                this.primary = new HashMap();
                this.secondary = null;
                return;
            }
            // This is copied into a new ArrayList so the keys can be changed without touching the
            // source list.
            this.primary = new ArrayList((Collection) AppUtils.listOfElements(new String[]{"asid", "lat", "tca", "tcs"}));
            this.secondary = new v_2(23);
            return;
        }
        this.primary = new ArrayList();
        this.secondary = new ArrayList();
    }

    /**
     * Recursive. Nested objects become HashMaps, arrays become ArrayLists, and any other value,
     * including JSONObject.NULL, is returned unchanged. An element that cannot be read is logged
     * and skipped, so the list can be shorter than the array.
     */
    public static Object jsonToJava(Object json) {
        if (json instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) json);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList list = new ArrayList(array.length());
            for (int index = 0; index < array.length(); index++) {
                try {
                    list.add(jsonToJava(array.get(index)));
                } catch (JSONException ex) {
                    IronLog.INTERNAL.error(String.format("Could not put value into list: %s", ex.getMessage()));
                }
            }
            return list;
        }
        return json;
    }

    /**
     * A null input gives an empty map. Keys whose value cannot be read are logged and left out.
     */
    public static HashMap jsonObjectToMap(JSONObject json) {
        HashMap map = new HashMap();
        if (json == null) {
            return map;
        }
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            try {
                map.put(str, jsonToJava(json.get(str)));
            } catch (JSONException ex) {
                IronLog.INTERNAL.error(String.format("Could not put value in map: %s, %s", str, ex.getMessage()));
            }
        }
        return map;
    }

    /**
     * Lazily created once under the class lock. Kind 0 falls through to the default constructor
     * branch, so primary is a HashSet and secondary a ConcurrentHashMap.
     */
    public static synchronized TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }

    /**
     * A null map gives an empty object. Keys must be Strings, because the cast is outside the
     * JSONException catch. Entries whose value wraps to null end up absent, since JSONObject.put
     * with null removes the key.
     */
    public static JSONObject mapToJsonObject(Map map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                try {
                    object.put((String) entry.getKey(), wrapForJson(entry.getValue()));
                } catch (JSONException ex) {
                    IronLog.INTERNAL.error(String.format("Could not map entry to object: %s, %s", entry.getKey(), entry.getValue()));
                }
            }
        }
        return object;
    }

    public static Object wrapForJson(Object obj) {
        if (obj == null) {
            return null;
        }
        // JSON values pass through as they are, so JSONObject.NULL stays a JSON null instead of
        // being turned into text.
        if ((obj instanceof JSONArray) || (obj instanceof JSONObject) || obj.equals(JSONObject.NULL)) {
            return obj;
        }
        try {
            if (obj instanceof Collection) {
                return new JSONArray((Collection) obj);
            }
            if (obj.getClass().isArray()) {
                return new JSONArray(Arrays.asList(obj));
            }
            if (obj instanceof Map) {
                return new JSONObject((Map) obj);
            }
            // Boxed primitives and strings are already valid JSON values.
            if ((obj instanceof Boolean) || (obj instanceof Byte) || (obj instanceof Character) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Short) || (obj instanceof String)) {
                return obj;
            }
            if (obj instanceof Enum) {
                return obj.toString();
            }
            // Unhandled java.* types are sent as their toString(), while other types are returned
            // untouched. Any exception during conversion yields null.
            return obj.getClass().getPackage().getName().startsWith("java.") ? obj.toString() : obj;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * A null callback means the failure is ignored.
     */
    @Override
    public final void onFailure(IOException iOException) {
        ResultCallback resultCallback = (ResultCallback) this.primary;
        if (resultCallback != null) {
            resultCallback.onFailure((CacheBase) this.secondary, iOException);
        }
    }

    /**
     * Always throws, using primary as the message. No object is ever constructed.
     */
    @Override
    public final Object construct() {
        throw new JsonIOException((String) this.primary);
    }

    /**
     * Always opens the portal activity with the URL. The current activity is finished unless it is
     * itself a portal activity, which stays beneath the new one.
     */
    @Override
    public final void openUrl(String url) {
        ((ActivityBase) this.secondary).startActivity(new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class).setAction("android.intent.action.VIEW").setData(Uri.parse(url)));
        Object activity = this.secondary;
        if (!(activity instanceof AreaBroadcastPortalActivity)) {
            ((ActivityBase) activity).finish();
        }
    }

    /**
     * primary holds the URL string. The activity reached through the presenter's view is finished
     * after the view intent is started.
     */
    @Override
    public final void onConfirmed() {
        EpgActivity activity = ((EpgActivityHolder) this.secondary).activity;
        EpgPresenter presenter = activity.presenter;
        Uri uri = Uri.parse((String) this.primary);
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        ((EpgActivityHolder) presenter.view).activity.finish();
    }

    @Override
    public final void onResponse(ApiResponse apiResponse) {
        HttpResponse httpResponse;
        IOException exception;
        // With no callback the response is dropped and the body is never read.
        if (((ResultCallback) this.primary) == null) {
            return;
        }
        // Any Throwable raised while building the response, including while reading the body,
        // becomes an IOException and goes to onFailure rather than propagating to the caller.
        try {
            HashMap normalizedHeaders = new HashMap();
            ResponseHeaders headers = apiResponse.headers();
            // Names and values are interleaved in one array, so the header count is half its
            // length; six entries give three headers. A repeated header name keeps only its last
            // value in the map.
            for (int count = 0; count < headers.namesAndValues.length / 2; count++) {
                normalizedHeaders.put(headers.name(count), headers.value(count));
            }
            httpResponse = new HttpResponse(apiResponse.code(), apiResponse.isSuccessful(), apiResponse.message(), normalizedHeaders, apiResponse.body().content(), 0L, 0L);
            exception = null;
        } catch (Throwable e) {
            exception = new IOException(e);
            httpResponse = null;
        }
        // Exactly one of onResponse or onFailure runs per call, with the same secondary passed as
        // the first argument.
        if (httpResponse != null) {
            ((ResultCallback) this.primary).onResponse((CacheBase) this.secondary, httpResponse);
        } else {
            ((ResultCallback) this.primary).onFailure((CacheBase) this.secondary, exception != null ? exception : new IOException("Unexpected exception"));
        }
    }

    public final List zipPairs() {
        Object obj = this.primary;
        return w_2.K0((ArrayList) this.secondary, (ArrayList) obj);
    }

    /**
     * Every branch returns primary as a LinearLayout, so kind does not change the result.
     */
    @Override
    public final View getRoot() {
        int i = this.kind;
        switch (i) {
            case 14: {
                switch (i) {
                    case 14: {
                        return (LinearLayout) this.primary;
                    }
                    default: {
                        break;
                    }
                }
                return (LinearLayout) this.primary;
            }
            default: {
                break;
            }
        }
        switch (i) {
            case 14: {
                return (LinearLayout) this.primary;
            }
            default: {
                break;
            }
        }
        return (LinearLayout) this.primary;
    }

    /**
     * Builds text into the StringBuilder in primary. Text is appended verbatim when Element.s
     * accepts the node's c; otherwise whitespace is normalised, with TextNode.r(accum) passed as
     * the strip-leading flag.
     */
    @Override
    public final void head(Node node, int depth) {
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            StringBuilder accum = (StringBuilder) this.primary;
            List list = Element.j;
            String text = textNode.getWholeText();
            if (Element.s(textNode.c)) {
                accum.append(text);
                return;
            } else {
                StringUtil.appendNormalisedWhitespace(accum, text, TextNode.r(accum));
                return;
            }
        }
        if (node instanceof Element) {
            Element element = (Element) node;
            // Before a block element or br, a single space is added, but only once something has
            // been written and TextNode.r rejects the buffer. This keeps text from adjacent blocks
            // from running together.
            if (((StringBuilder) this.primary).length() > 0 && (element.isBlock() || element.e.getName().equals("br")) && !TextNode.r((StringBuilder) this.primary)) {
                ((StringBuilder) this.primary).append(' ');
            }
        }
    }

    /**
     * Kind 5 resets lastTime on every registered HealthMonitor while holding the registry's d
     * lock.
     */
    public final void cancelPending() {
        switch (this.kind) {
            case 5: {
                z_2 observerRegistry = (z_2) this.primary;
                synchronized (observerRegistry.d) {
                    Iterator iterator = ((ArrayList) observerRegistry.e).iterator();
                    while (iterator.hasNext()) {
                        ((HealthMonitor) iterator.next()).lastTime = 0;
                    }
                }
                Iterator iterator2 = ((ArrayList) this.secondary).iterator();
                if (iterator2.hasNext()) {
                    ValueHolder valueHolder = (ValueHolder) iterator2.next();
                    valueHolder.getClass();
                    new ClearTask(valueHolder, 0);
                    throw null;
                }
                return;
            }
            default: {
                // The timeout result is delivered at most once, because secondary is cleared
                // afterwards and a second call finds null.
                ResultSink resultSink = (ResultSink) this.secondary;
                if (resultSink != null) {
                    resultSink.deliver(0, new CallbackHolder(t_2.AD_ACTIVITY_LAUNCHER_TIMEOUT, null, null, null));
                    this.secondary = null;
                }
                return;
            }
        }
    }

    /**
     * A null listener means the error is ignored.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        jp.co.miletro.ggm.android.network.ErrorListener errorListener = (jp.co.miletro.ggm.android.network.ErrorListener) this.primary;
        if (errorListener != null) {
            errorListener.onFailure(volleyError);
        }
    }

    /**
     * describe() runs before the lock is taken. Only the store is guarded, and primary must be
     * non-null to lock on.
     */
    public final void setResult(CallbackHolder result) {
        result.describe();
        synchronized (this.primary) {
            this.secondary = result;
        }
    }

    public final void registerCallback(HealthCheck healthCheck) {
        z_2 observerRegistry = (z_2) this.primary;
        observerRegistry.getClass();
        observerRegistry.h(new HealthMonitor(healthCheck, (BridgeHandler) observerRegistry.f));
        Iterator it = ((ArrayList) this.secondary).iterator();
        if (it.hasNext()) {
            ValueHolder valueHolder = (ValueHolder) it.next();
            valueHolder.getClass();
            new ClearTask(valueHolder, 0);
            throw null;
        }
    }

    /**
     * Resolved once from the Context in secondary as <cacheDir>/volley. Later calls return the
     * same File.
     */
    public final File getVolleyCacheDir() {
        if (((File) this.primary) == null) {
            this.primary = new File(((Context) this.secondary).getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    @Override
    public final Task then(Object object) {
        return ((com.google.firebase.crashlytics.internal.common.k_2) this.secondary).e.submitTask(new com.google.ads.mediation.inmobi.a(2, this, (Boolean) object));
    }

    /**
     * A top-level class is looked up in its parent package's scope. A nested class is resolved
     * recursively: for A.B.C, A comes from the package, then B from A's member scope, then C from
     * B's. The result is null if any step finds nothing or the classifier is not a class
     * descriptor.
     */
    public final kotlin.reflect.jvm.internal.impl.descriptors.f_2 resolveClassDescriptor(Descriptor descriptor) {
        kotlin.reflect.jvm.internal.impl.descriptors.h_2 classifier;
        kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2 memberScope;
        kotlin.reflect.jvm.internal.impl.descriptors.f_2 classDescriptor;
        ReflectJavaClass reflectJavaClass = (ReflectJavaClass) descriptor;
        kotlin.reflect.jvm.internal.impl.name.b_2 fqName = reflectJavaClass.e();
        LightClassOriginKind lightClassOriginKind = LightClassOriginKind.SOURCE;
        if (lightClassOriginKind == null) {
            ((kotlin.k_2) (kotlin.reflect.jvm.internal.impl.load.java.components.g) this.secondary).getClass();
            return null;
        }
        ReflectJavaClass outerClass = reflectJavaClass.h();
        if (outerClass == null) {
            kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 packageFragmentProvider = (kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2) this.primary;
            kotlin.reflect.jvm.internal.impl.name.b_2 parentFqName = fqName.e();
            AbstractDecoder.checkExpressionValueNotNull(parentFqName, "fqName.parent()");
            LazyJavaPackageFragment lazyJavaPackageFragment = (LazyJavaPackageFragment) w_2.A0(packageFragmentProvider.a(parentFqName));
            // The result is null when no package fragment is found for the parent name.
            if (lazyJavaPackageFragment == null) {
                return null;
            }
            LazyJavaPackageScope lazyJavaPackageScope = lazyJavaPackageFragment.k.d;
            lazyJavaPackageScope.getClass();
            return lazyJavaPackageScope.v(reflectJavaClass.getName(), descriptor);
        }
        kotlin.reflect.jvm.internal.impl.descriptors.f_2 outerDescriptor = resolveClassDescriptor(outerClass);
        if (outerDescriptor == null) {
            memberScope = null;
        } else {
            memberScope = outerDescriptor.E();
        }
        if (memberScope == null) {
            classifier = null;
        } else {
            classifier = memberScope.b(reflectJavaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
        }
        if (classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
            classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.f_2) classifier;
        } else {
            classDescriptor = null;
        }
        return classDescriptor;
    }

    /**
     * Kind 13 acts only when secondary is a portal activity. Depending on the prefix of the value
     * e0 derives from primary, the original URL opens in the portal or the detail activity.
     * Anything else, including null, shows the bundled offline page in the portal activity.
     */
    @Override
    public final void onCanceled() {
        switch (this.kind) {
            case 13: {
                if (((ActivityBase) this.secondary) instanceof AreaBroadcastPortalActivity) {
                    String address = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0((String) this.primary);
                    if (address != null && address.startsWith("media-portal.example/android/areabroadcast/carrier/portal_")) {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class);
                        intent.setData(Uri.parse((String) this.primary));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    } else if (address != null
                            && address.startsWith("media-portal.example/android/areabroadcast/carrier/detail_")) {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastDetailActivity.class);
                        intent.setData(Uri.parse((String) this.primary));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    } else {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class);
                        intent.setData(Uri.parse("file:///android_asset/offline.html"));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    }
                }
                return;
            }
            // Other kinds only finish the activity reached through the presenter's view.
            default: {
                ((EpgActivityHolder) ((EpgActivityHolder) this.secondary).activity.presenter.view).activity.finish();
                return;
            }
        }
    }

    @Override
    public final void tail(Node node, int depth) {
    }

    /**
     * Kind 3 leaves primary null so getVolleyCacheDir resolves the directory on first use.
     */
    public TaggedHolder(Context context) {
        this.kind = 3;
        this.secondary = context;
        this.primary = null;
    }

    /**
     * Argument order is (kind, secondary, primary). The overload taking (primary, secondary, kind)
     * stores them the other way round, so mixing the two up swaps the fields.
     */
    public TaggedHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TaggedHolder(Object obj, Object obj2, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Only profilePages is null-checked; strings is stored as given.
     */
    public TaggedHolder(ArrayList strings, ArrayList profilePages) {
        this.kind = 12;
        AbstractDecoder.checkParameterNotNull(profilePages, "b");
        this.primary = strings;
        this.secondary = profilePages;
    }

    /**
     * Kind 19 always pairs the provider with the fixed e7 value in secondary.
     */
    public TaggedHolder(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 packageFragmentProvider) {
        kotlin.k_2 k_2Var = kotlin.reflect.jvm.internal.impl.load.java.components.g.e7;
        this.kind = 19;
        this.primary = packageFragmentProvider;
        this.secondary = k_2Var;
    }
}
