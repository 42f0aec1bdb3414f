/*
 * Bundles many unrelated callbacks into one class whose kind picks the behaviour and fixes what
 * type target must be: kind 13 uses a CountDownLatch released by a task's success, failure or
 * cancellation, kind 17 wraps a JSONObject with lenient accessors, and other kinds act on
 * settings, loading or initialization activities. Each method casts target to the type its
 * behaviour needs, so the kind and target given to a constructor must match the methods later
 * called, or a ClassCastException follows. getInstance shares one lazily created kind-0 delegate.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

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

import app.config.ConfigItem;
import app.consent.BooleanCallback;
import app.consent.ClickListener;
import app.decode.util.AbstractDecoder;
import app.dialog.DismissCallback;
import app.header.HeaderActionHolder;
import launch.LaunchAdHandler;
import app.tracking.BehaviorLogRecorder;
import app.worker.TaskRunner;
import video.loader.ValueConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedDelegate implements
        Continuation, OnSuccessListener, OnFailureListener, OnCanceledListener, HeaderActionHolder,
        ClickListener, DismissCallback, BooleanCallback, LaunchAdHandler, dialog.ConfirmDialogFragment.OnConfirmListener {
    /**
     * Created on first getInstance call with kind 0, so its target is an empty ArrayList.
     */
    public static TypedDelegate instance;
    // Selects which behaviour this delegate provides; target is the object it acts on.
    public int kind;
    public Object target;

    /**
     * Default targets by kind: 13 gets a CountDownLatch(1), and 17 an empty JSONObject. Kinds 5, 6
     * and 14 leave target null. Every other kind gets an empty ArrayList.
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
            return;
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized TypedDelegate getInstance() {
        if (instance == null) {
            instance = new TypedDelegate(0);
        }
        return instance;
    }

    /**
     * Requires target to be the favourite-broadcast settings activity; stores the new value and
     * raises its settingChanged flag.
     */
    @Override
    public final void onStateChanged(boolean enabled) {
        ((FavoriteBroadCastSettingsActivity) target).favoriteSetting.setBs4k(enabled);
        ((FavoriteBroadCastSettingsActivity) target).settingChanged = true;
    }

    /**
     * Recursively converts parsed JSON into plain Java values and does not use kind or target:
     * JSONObject.NULL becomes null, objects become HashMaps, arrays become ArrayLists, and other
     * values are returned unchanged. Example: {"a":[1,null]} becomes a map with a mapped to the
     * list [1, null].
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
                // The keys come from the object itself, so get finds each one.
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
    public final void onDismiss() {
        // Kind 26 closes the initialization activity; every other kind, including 28 through
        // confirm, treats target as the EPG settings dialog listener.
        switch (kind) {
            case 26:
                ((AbstractInitializationActivity) target).finish();
                return;
            default:
                {
                    // The behaviour log is recorded before updateArea runs, using the same
                    // areaCode that is then passed to it.
                    String areaId = String.valueOf(((EpgSettingsDialogListener) target).activity.areaCode);
                    LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                            "area_setting");
                    map.put("areaId", areaId);
                    BehaviorLog log = new BehaviorLog("epg_settings", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    EpgSettingsActivity activity = ((EpgSettingsDialogListener) target).activity;
                    EpgSettingsActivity.updateArea(activity, activity.areaCode);
                    return;
                }
        }
    }

    /**
     * Kind 28: the area change is confirmed in the EPG settings and applied as onDismiss does.
     */
    @Override
    public final void confirm() {
        onDismiss();
    }

    @Override
    public final void onClick() {
        // Opens the license screen from the about screen, passing the current page name as the
        // OLD_LOG_FROM_SCREEN extra.
        Intent intent = new Intent((AboutGgmSettingsActivity) target, LicenseActivity.class);
        intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName((AboutGgmSettingsActivity) target));
        AboutGgmSettingsActivity.startActivitySafely((AboutGgmSettingsActivity) target, intent);
    }

    /**
     * Any exception, including a ClassCastException when target is not a JSONObject, is swallowed,
     * leaving the object unchanged without notice.
     */
    public final void putString(String key, String value) {
        try {
            ((JSONObject) target).put(key, value);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onCanceled() {
        // Only kind 13 releases the latch on cancellation; unlike onSuccess and onFailure, other
        // kinds ignore it.
        switch (kind) {
            case 13:
                ((CountDownLatch) target).countDown();
                return;
            default:
                return;
        }
    }

    /**
     * Casts target without checking kind; with a latch of count 1, whichever of success, failure
     * or cancellation arrives first releases the waiting thread.
     */
    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Unlike check, returns true for a key stored with an explicit null.
     */
    public final boolean has(String key) {
        return ((JSONObject) target).has(key);
    }

    /**
     * Reports JSONObject.isNull, which is true for both a missing key and an explicit null.
     */
    public final boolean check(String key) {
        switch (kind) {
            default:
                return ((JSONObject) target).isNull(key);
        }
    }

    /**
     * A missing key yields null instead of an exception.
     */
    public final String getString(String key) {
        try {
            return ((JSONObject) target).getString(key);
        } catch (JSONException exception) {
            return null;
        }
    }

    /**
     * A missing or unreadable key yields false, which callers cannot tell apart from a stored
     * false.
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
        // Ignores the task, so a task continued with this delegate completes with a null result.
        return null;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 17:
                {
                    JSONObject object = (JSONObject) target;
                    // Kind 17 returns the JSON text, or an empty string when target is null; other
                    // kinds keep Object's default form.
                    return object == null ? "" : object.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * onLoadingComplete runs before the flag is set, so code inside that callback still reads
     * loadingComplete as false.
     */
    public final void finishLoading() {
        ((AbstractLoadingActivity) target).onLoadingComplete();
        ((AbstractLoadingActivity) target).loadingComplete = true;
    }

    /**
     * No default target is created here; the caller supplies a target whose type fits the kind.
     */
    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Malformed or null text falls back to an empty object, so the accessors then behave as if no
     * key exists.
     */
    public TypedDelegate(String json) {
        kind = 17;
        try {
            target = new JSONObject(json);
        } catch (Exception exception) {
            target = new JSONObject();
        }
    }

    /**
     * Gives kind 13 with a fresh CountDownLatch(1), ready to act as a task listener.
     */
    public TypedDelegate() {
        this(13);
    }

}
