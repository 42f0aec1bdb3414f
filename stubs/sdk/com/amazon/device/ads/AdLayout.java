// Stand-in for Amazon Mobile Ads (not served here): a banner view that shows nothing and reports no fill.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view with no content. {@link #f(AdTargetingOptions)} loads: it answers on the main
 * looper with {@link AdListener#c(AdError)} (no fill); {@link #b()} destroys the view, after which
 * nothing is reported.
 */
public final class AdLayout extends FrameLayout {

    /** A flag the app sets on before loading; the stand-in does not read it. */
    public boolean r;
    private AdListener listener;
    private boolean destroyed;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner with the given targeting; always no fill. */
    public void f(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (!destroyed && l != null) {
                l.c(new AdError(AdError.ErrorCode.NO_FILL));
            }
        });
    }

    /** Destroys the view. */
    public void b() {
        destroyed = true;
        listener = null;
    }
}
