/*
 * Holds one value in a general-purpose payload whose expected type depends on the role code in
 * kind, and serves several unrelated callers through one class. It is a Gson object constructor
 * that builds an EnumMap from a parameterized type. It supplies dialog callbacks that close the
 * activity held as payload, and a task continuation that always succeeds. It also has an action
 * that logs a search tap and opens the search screen. A lazily created shared instance uses code
 * 0, and the constructors pick or normalize the payload for each role.
 */
package app.template;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Splitter;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import app.dialog.DecisionCallback;
import app.dialog.DismissCallback;
import app.bridge.CallbackHolder;
import app.config.ConfigItem;
import app.decode.util.AbstractDecoder;
import app.tracking.BehaviorLogRecorder;
import app.user.AppUtils;
import app.webview.util.PushWebUtils;
import app.worker.TaskRunner;
import app.worker2.ItemComparator;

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

import video.loader.ValueConsumer;

import org.json.JSONObject;

public final class TemplateDiffManager
        implements SuccessContinuation, ObjectConstructor, DecisionCallback, DismissCallback {
    // Selects which role this instance plays; the payload's type depends on it.
    public final int kind;
    /**
     * Each method casts payload to the type its role needs, so calling a method that belongs to
     * another role throws ClassCastException.
     */
    public Object payload;

    /**
     * Role 1 holds an empty LinkedBlockingQueue.
     */
    public TemplateDiffManager() {
        this.kind = 1;
        this.payload = new LinkedBlockingQueue<>();
    }

    public TemplateDiffManager(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile TemplateDiffManager instance;

    public static TemplateDiffManager getInstance() {
        if (instance == null) {
            synchronized (TemplateDiffManager.class) {
                if (instance == null) {
                    // Code 0 falls to the default branch of the int constructor, so the shared
                    // payload is an AtomicBoolean set to false.
                    instance = new TemplateDiffManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * Requires the payload to be an OtherWebViewActivity, the same as onLater, so accepting and
     * postponing both close that screen.
     */
    @Override
    public final void onAccepted() {
        ((OtherWebViewActivity) this.payload).finish();
    }

    /**
     * For a payload type of EnumMap<Color, String>, the first type argument is Color.class, which
     * gives an empty EnumMap keyed by Color.
     */
    @Override
    public final Object construct() {
        Object obj = this.payload;
        // A raw EnumMap type, or a first argument that is a wildcard or type variable, has no
        // concrete key class, so it is rejected here.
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
    public final void onLater() {
        ((OtherWebViewActivity) this.payload).finish();
    }

    /**
     * Requires the payload to be a TodayListActivity.
     */
    @Override
    public final void onDismiss() {
        ((TodayListActivity) this.payload).finish();
    }

    /**
     * Declining leaves the screen open.
     */
    @Override
    public final void onDeclined() {
    }

    public final void openSearch() {
        ActivityBase activityBase = (ActivityBase) this.payload;
        String screenKey = ActivityBase.getScreenKey((ActivityBase) this.payload);
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "footer_search_tap");
        BehaviorLog behaviorLog = new BehaviorLog(screenKey, params);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
        activityBase.getClass();
        // A TodayListActivity stays on the stack under the search screen; any other activity
        // closes itself before search starts.
        if (!(activityBase instanceof TodayListActivity)) {
            activityBase.finish();
        }
        Intent intent = new Intent(activityBase, SearchActivity.class);
        // With CLEAR_TOP, an existing search screen in the task is brought forward instead of
        // stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activityBase.startActivity(intent);
        // Only a task root that is not the current tab gets the scale-and-slide animation; every
        // other case gets no transition.
        if (activityBase.isTaskRoot() && !activityBase.isCurrentTabActivity()) {
            activityBase.overridePendingTransition(R.anim.activity_scale_fade_in,
                    R.anim.activity_left_to_right);
        } else {
            activityBase.overridePendingTransition(0, 0);
        }
    }

    public final void unregister() {
    }

    public TemplateDiffManager(JSONObject jSONObject) {
        this(jSONObject, 22);
        // The delegated constructor may store null, so it is replaced here to keep payload a
        // usable JSONObject.
        this.payload = jSONObject == null ? new JSONObject() : jSONObject;
    }

    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(Boolean.TRUE);
    }

    public TemplateDiffManager(ByteBuffer byteBuffer) {
        this(byteBuffer, 11);
        // The slice covers the buffer from its current position to its limit and has its own
        // position, so reads through payload don't move the caller's buffer.
        this.payload = byteBuffer.slice();
    }

    public TemplateDiffManager(int type) {
        this.kind = type;
        switch (type) {
            // The payload type depends on the type code. 17 gets a one-element list, 21 a
            // HashMap, and every other code an AtomicBoolean that starts false.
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
    }}
