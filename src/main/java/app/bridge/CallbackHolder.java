package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * One class serves several callback and binding roles. Each method casts the Object slots as the
 * constructor for its variant filled them, so calling it on another variant fails with a cast
 * error.
 */
public final class CallbackHolder implements ViewBinding {
    public static CallbackHolder instance;
    // Selects the role of this holder; the Object slots below are read according to it.
    public final int variant;
    public Object payload;
    public Object linked;
    public final Object owner;
    public Object subject;

    public CallbackHolder(Object subject, Object payload, Object linked, Object owner, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.payload = payload;
        this.linked = linked;
        this.owner = owner;
    }

    // Same slots with the owner passed first; the trailing int only tells this overload apart.
    public CallbackHolder(Object owner, Object subject, Object payload, Object linked, int variant, int ownerFirst) {
        this.variant = variant;
        this.owner = owner;
        this.subject = subject;
        this.payload = payload;
        this.linked = linked;
    }

    public final void openUrl(String url) {
        // Variant 2 opens the URL from the Context in subject.
        switch (variant) {
            case 2: {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((Context) subject).startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final View getRoot() {
        return (LinearLayout) subject;
    }

    /**
     * Returns the adapter name from the config, or a fixed name when it is missing or empty.
     */
    public final String describe() {
        switch (variant) {
            default: {
                JSONObject config = (JSONObject) this.payload;
                if (config == null || TextUtils.isEmpty(config.optString("adapterName"))) {
                    return "SupersonicAds";
                } else {
                    return config.optString("adapterName");
                }
            }
        }
    }
}
