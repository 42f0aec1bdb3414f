/*
 * Adapts one object to several callback interfaces, so the same instance can handle dialog
 * dismissal, startup check results, dialog and session display events and reset events, with
 * target holding the object each callback acts on. Each callback casts target to the type it
 * expects, so a handler must be built with a target matching the callbacks it will receive. The
 * int kind picks the dismiss behaviour; the Class constructor sets it to 13 and parseJson sets it
 * to 9. Besides callbacks, it can read registrar names from a service's metadata and derive a slot
 * id from its target.
 */
package app.ad.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.PremiumJackStateListener;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import app.dialog.ErrorDialogFragment;
import app.dialog.DismissCallback;
import app.startup.StartupCheckListener;
import app.config.ConfigItem;
import app.util.ConfigHolder;
import app.template.TemplateDiffManager;
import app.worker.TaskRunner;
import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;
import logging.ErrorLogger;
import app.payload.TaggedPayload;
import app.core.TypedDelegate;
import ad.AppUtils;
import epg.view.EpgViewListener;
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

public final class BridgeHandler implements DismissCallback, StartupCheckListener, PremiumJackStateListener, EpgViewListener {

    /**
     * Selects the onDismiss branch: 19 finishes target as an ActivityBase, any other value as an
     * AbstractLoadingActivity.
     */
    public int kind;
    /**
     * Object the callbacks act on, which may be an activity, a Class, a JSONObject, an Integer or
     * a String; callbacks cast it without checking its type first.
     */
    public Object target;

    @Override
    public final void onResult(boolean first, boolean second, boolean showError) {
        if (showError) {
            CorrectedDeviceInfo correctedDeviceInfo = DeviceInfoAgent.getInstance().getCorrectedDeviceInfo();
            if (correctedDeviceInfo != null) {
                OtherWebViewActivity otherWebViewActivity = (OtherWebViewActivity) this.target;
                String versionUpUrl = correctedDeviceInfo.getVersionUpUrl();
                int marker = OtherWebViewActivity.initMarker;
                // Returns before touching the fragment manager once the activity is finishing or
                // destroyed.
                if (otherWebViewActivity.isFinishing() || otherWebViewActivity.isDestroyed()) {
                    return;
                }
                try {
                    ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(otherWebViewActivity.getResources().getString(R.string.dialog_wrong_carrier_title), otherWebViewActivity.getResources().getString(R.string.dialog_wrong_carrier_message));
                    dialog.callback = new ConfigHolder(16, otherWebViewActivity, versionUpUrl);
                    // Without window focus the dialog is built but not shown, and nothing here
                    // retries later.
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
            // Reached only when no corrected device info is available.
            OtherWebViewActivity otherWebViewActivity2 = (OtherWebViewActivity) this.target;
            int marker2 = OtherWebViewActivity.initMarker;
            if (otherWebViewActivity2.isFinishing() || otherWebViewActivity2.isDestroyed()) {
                return;
            }
            try {
                ErrorDialogFragment dialog2 = ErrorDialogFragment.newInstance(otherWebViewActivity2.getResources().getString(R.string.dialog_unsupported_device_title), otherWebViewActivity2.getResources().getString(R.string.dialog_unsupported_device_message));
                dialog2.callback = new TemplateDiffManager(otherWebViewActivity2, 25);
                if (otherWebViewActivity2.hasWindowFocus()) {
                    dialog2.show(otherWebViewActivity2.getSupportFragmentManager(), "unsupported_device_error");
                }
            } catch (IllegalStateException e3) {
                ErrorLogger.log(e3);
            }
        }
    }

    /**
     * Records on the list activity that a reload is needed.
     */
    @Override
    public final void onDialogShown() {
        ((TodayListActivity) this.target).needsReload = true;
    }

    @Override
    public final void onDialogSkipped() {
        // Sets contentReady and then refreshes ad visibility; onSessionDisplayed and onReset end
        // with the same two steps.
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        todayListActivity.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity);
    }

    @Override
    public final void onSessionDisplayed() {
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        todayListActivity.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity);
    }

    @Override
    public final void onDismiss() {
        // The cast must match target's real type, or a ClassCastException is thrown.
        switch (kind) {
            case 19:
                ((ActivityBase) this.target).finish();
                return;
            default:
                ((AbstractLoadingActivity) this.target).finish();
                return;
        }
    }

    public final void onEmptyEvent() {
    }

    @Override
    public final void onReset() {
        // Hides the tab settings pane and asks the presenter's broadcast activity for a review
        // before marking content ready.
        TodayListActivity todayListActivity = (TodayListActivity) this.target;
        TodayTabPresenter tabPresenter = todayListActivity.tabPresenter;
        ((FrameLayout) tabPresenter.tabSettingsPane).setVisibility(View.GONE);
        ((TodayListActivity) tabPresenter.broadcast).askForReview();
        TodayListActivity todayListActivity2 = (TodayListActivity) this.target;
        todayListActivity2.contentReady = true;
        TodayListActivity.updateAdVisibility(todayListActivity2);
    }

    /**
     * Returns registrar class names from the service metadata of the target class. Any lookup
     * failure yields an empty list, never null.
     */
    public final List r(Object obj) {
        BaseBundle bundle;
        BaseBundle bundle2;
        // obj must be a Context and target a Class naming a service in that context's package,
        // since both feed the ComponentName.
        Context context = (Context) obj;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
                bundle2 = null;
            } else {
                // GET_META_DATA is required for serviceInfo.metaData to be filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class) this.target), PackageManager.GET_META_DATA);
                if (serviceInfo != null) {
                    bundle2 = serviceInfo.metaData;
                } else {
                    Log.w("ComponentDiscovery", this.target + " has no service info.");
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
            // This empty list is immutable, unlike the ArrayList returned when metadata exists.
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        // Keeps only keys whose value is the registrar interface name and whose key carries the
        // expected prefix; order follows the bundle's key set.
        for (String str : bundle.keySet()) {
            if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(str))) {
                if (str.startsWith("com.google.firebase.components:")) {
                    // 31 is the length of the prefix, so the key
                    // "com.google.firebase.components:a.B" yields "a.B".
                    arrayList.add(str.substring(31));
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
    }

    /**
     * Prefers the FIVE_SLOT_ID string of a JSONObject target, then the text of an Integer or
     * String target; a JSONObject lacking that key yields null, as it matches neither fallback
     * type.
     */
    public final String getSlotId() {
        Object obj = this.target;
        JSONObject json = obj instanceof JSONObject ? (JSONObject) obj : null;
        String slotId = null;
        if (json != null) {
            try {
                // getString throws when the key is missing; the exception is swallowed so the
                // fallbacks below run.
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

    /**
     * A Class target gets kind 13, the form r expects.
     */
    public BridgeHandler(Class helperClass) {
        this(helperClass, 13);
    }

    /**
     * Wraps the text as the value of a one-key object so any JSON value parses, not only objects:
     * "42" becomes {"p":42} and "\"abc\"" becomes {"p":"abc"}, and the value under p becomes the
     * target with kind 9. Null or malformed text returns null.
     */
    public static BridgeHandler parseJson(String str) {
        if (str == null) {
            return null;
        }
        try {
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
     * Stores kind and target as given, with no validation.
     */
    public BridgeHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
