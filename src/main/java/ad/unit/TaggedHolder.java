/*
 * A multipurpose tagged holder: one class implements several unrelated callback and constructor
 * interfaces, and a `kind` number plus two untyped slots, `primary` and `secondary`, decide what
 * each instance holds. Each interface method casts those slots to the type it expects, so an
 * instance must be built with matching contents before that method is called. A static lazily
 * created instance of kind 0 is kept, and a static helper turns arbitrary values into forms that
 * `org.json` accepts.
 */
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

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.common.reflect.z_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import app.health.ClearTask;
import app.health.ValueHolder;

import app.bridge.CallbackHolder;
import app.decode.util.AbstractDecoder;
import app.user.AppUtils;

import com.android.volley.Response;

public final class TaggedHolder implements
        ObjectConstructor,
        OfflineListener,
        ViewBinding,
        DismissCallback2,
        Response.ErrorListener {
    /**
     * Created on first use by getInstance; the field is public and non-final, so other code can
     * also replace it directly.
     */
    public static TaggedHolder instance;
    // Selects which of the implemented behaviours this instance provides.
    public final int kind;
    /**
     * Untyped slot whose content depends on the constructor and kind; a method that reads it with
     * the wrong content fails with ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Field contents by kind: 1 gets two empty lists, 11 a list of four keys, 16 a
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
            // Kind 11 stores only the four-key list; secondary stays null.
            this.primary = new ArrayList((Collection) AppUtils.listOfElements(new String[]{"asid", "lat", "tca", "tcs"}));
            return;
        }
        this.primary = new ArrayList();
        this.secondary = new ArrayList();
    }

    /**
     * Synchronized so that concurrent first calls create just one instance; kind 0 falls through
     * to the HashSet and ConcurrentHashMap branch of the constructor.
     */
    public static synchronized TaggedHolder getInstance() {
        if (instance == null) {
            instance = new TaggedHolder(0);
        }
        return instance;
    }

    /**
     * Null returns null, and JSON values and JSONObject.NULL pass unchanged; collections and
     * arrays become JSONArray and maps become JSONObject. Boxed primitives and strings pass
     * unchanged, enums become their toString text, `java.*` types such as a Date become toString
     * text, and other objects are returned as they are. Any exception thrown while converting
     * yields null.
     */
    public static Object wrapForJson(Object obj) {
        if (obj == null) {
            return null;
        }
        if ((obj instanceof JSONArray) || (obj instanceof JSONObject) || obj.equals(JSONObject.NULL)) {
            return obj;
        }
        try {
            if (obj instanceof Collection) {
                return new JSONArray((Collection) obj);
            }
            if (obj.getClass().isArray()) {
                return new JSONArray(obj);
            }
            if (obj instanceof Map) {
                return new JSONObject((Map) obj);
            }
            if ((obj instanceof Boolean) || (obj instanceof Byte) || (obj instanceof Character) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Short) || (obj instanceof String)) {
                return obj;
            }
            if (obj instanceof Enum) {
                return obj.toString();
            }
            // For a class with no package, getPackage() returns null; the resulting
            // NullPointerException is caught below and the method returns null.
            return obj.getClass().getPackage().getName().startsWith("java.") ? obj.toString() : obj;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public final Object construct() {
        // Never returns a value; it always throws, with primary as the message, so primary must be
        // a String or null.
        throw new JsonIOException((String) this.primary);
    }

    @Override
    public final void loadPage(String url) {
        ((ActivityBase) this.secondary).startActivity(new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class).setAction("android.intent.action.VIEW").setData(Uri.parse(url)));
        Object activity = this.secondary;
        if (!(activity instanceof AreaBroadcastPortalActivity)) {
            ((ActivityBase) activity).finish();
        }
    }

    @Override
    public final void onDismissed() {
        // Primary must hold a URL string and secondary an EpgActivityHolder; the VIEW intent has
        // no target class, so the system chooses which app opens the URL.
        EpgActivity activity = ((EpgActivityHolder) this.secondary).activity;
        EpgPresenter presenter = activity.presenter;
        Uri uri = Uri.parse((String) this.primary);
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        ((EpgActivityHolder) presenter.view).activity.finish();
    }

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

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // A null primary means the Volley error is dropped without notice.
        jp.co.miletro.ggm.android.network.ErrorListener errorListener = (jp.co.miletro.ggm.android.network.ErrorListener) this.primary;
        if (errorListener != null) {
            errorListener.onFailure(volleyError);
        }
    }

    /**
     * describe() runs before the lock is taken; primary is the lock, so it must be non-null, as
     * kind 7 makes it.
     */
    public final void setResult(CallbackHolder result) {
        result.describe();
        synchronized (this.primary) {
            this.secondary = result;
        }
    }

    /**
     * Secondary must be a Context, as the kind 3 constructor sets it; the File is built on the
     * first call and reused afterwards. Without synchronization, two threads may each build one,
     * but both point to the same path.
     */
    public final File getVolleyCacheDir() {
        if (this.primary == null) {
            this.primary = new File(((Context) this.secondary).getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    @Override
    public final void onCanceled() {
        // Kind 13 reroutes from a portal activity; every other kind finishes the activity reached
        // through the presenter.
        switch (this.kind) {
            case 13: {
                // If secondary is not a portal activity, kind 13 does nothing.
                if (((ActivityBase) this.secondary) instanceof AreaBroadcastPortalActivity) {
                    // The value derived from primary is checked against two prefixes; a null
                    // result or no match falls through to the bundled offline page.
                    String address = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0((String) this.primary);
                    if (address != null && address.startsWith("contents.tvguide.example/android/areabroadcast/partner/portal_")) {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class);
                        intent.setData(Uri.parse((String) this.primary));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    } else if (address != null
                            && address.startsWith("contents.tvguide.example/android/areabroadcast/docomo/detail_")) {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastDetailActivity.class);
                        intent.setData(Uri.parse((String) this.primary));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    } else {
                        Intent intent = new Intent((ActivityBase) this.secondary, AreaBroadcastPortalActivity.class);
                        // Loaded from the app's assets, so this page needs no network.
                        intent.setData(Uri.parse("file:///android_asset/offline.html"));
                        intent.setAction("android.intent.action.VIEW");
                        ((ActivityBase) this.secondary).startActivity(intent);
                    }
                }
                return;
            }
            default: {
                ((EpgActivityHolder) ((EpgActivityHolder) this.secondary).activity.presenter.view).activity.finish();
                return;
            }
        }
    }

    /**
     * Kind 3 leaves primary null so that getVolleyCacheDir computes the directory on its first
     * call.
     */
    public TaggedHolder(Context context) {
        this.kind = 3;
        this.secondary = context;
        this.primary = null;
    }

    /**
     * This constructor and the next differ only in argument order, so swapped arguments fill the
     * wrong slots without any error.
     */
    public TaggedHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Only profilePages is checked for null, and the check reports the name "b"; strings is stored
     * without a check.
     */
    public TaggedHolder(ArrayList strings, ArrayList profilePages) {
        this.kind = 12;
        AbstractDecoder.checkParameterNotNull(profilePages, "b");
        this.primary = strings;
        this.secondary = profilePages;
    }

}
