/*
 * Frame that hosts ad layout elements. It builds an AdLayoutController around itself and hands
 * most work to it. Measurement passes new sizes to the controller only when the measure specs
 * differ from the last pass, and window focus changes are written into the SharedState under its
 * lock.
 */
package app.loading;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ad.overlay.AdConfig;
import ad.overlay.AdLayoutController;
import app.ad.bridge.BridgeHandler;
import app.media2.CustomLayoutConfig;
import app.state.SharedState;
import app.util.ConfigHolder;
import ads.auction.TimestampedBase;

public final class ConfigurableLayout extends FrameLayout {
    public final SharedState sharedState;
    public final AdLayoutController controller;

    public ConfigurableLayout(Context context, BridgeHandler bridgeHandler, AdEnvironment environment, AdConfig adConfig, TimestampedBase timestampedBase, String str, SharedState sharedState, CustomLayoutConfig customLayoutConfig, ConfigHolder configHolder) {
        super(context);
        this.sharedState = sharedState;
        this.controller = new AdLayoutController(this, context, bridgeHandler, environment, adConfig, timestampedBase, str, sharedState, customLayoutConfig, configHolder);
    }

    /**
     * Returns the controller's current config; AdLayout compares it by reference to decide whether
     * to switch configs.
     */
    public CustomLayoutConfig getCustomLayoutConfig() {
        return this.controller.customLayoutConfig;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        AdLayoutController controller = this.controller;
        try {
            // only re-apply the size when the measure specs change
            if (controller.lastWidthSpec != i || controller.lastHeightSpec != i2) {
                controller.lastWidthSpec = i;
                controller.lastHeightSpec = i2;
                controller.applySize(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i2));
            }
        } catch (Exception e) {
            // A failing applySize is only logged, so the standard measurement below still runs.
            controller.errorHandler.logThrowable(e);
        }
        // Runs on every pass, even after an exception, because onMeasure must always set a
        // measured size.
        super.onMeasure(i, i2);
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        SharedState sharedState = this.sharedState;
        synchronized (sharedState.lock) {
            sharedState.windowFocused = z;
        }
    }
}
