/*
 * Root frame of an ad overlay inside an AdActivity, with an AdOverlayController that holds the
 * shared pieces: the root frame, the binding, the configurable layout, the config holder and the
 * error handler. layoutAdContent builds the content once: an optional full-size background image
 * picked by orientation, then the configurable layout added at 0x0. Whenever the bounds later
 * change, onLayout picks the portrait or landscape layout config and sizes the configurable layout
 * to that config's aspect ratio. The 0x0 size therefore holds only until the first changed layout
 * pass. Errors during onLayout are logged rather than thrown.
 */
package app.loading;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.five_corp.ad.AdActivity;

import ad.overlay.AdLayoutController;
import ad.overlay.AdOverlayController;
import app.ad.bridge.BridgeHandler;
import app.ads.data.AdData;
import app.connection.ConnectionHolder;
import app.media.ImageAsset;
import app.media2.CustomLayoutConfig;
import app.state.SharedState;
import app.util.ConfigHolder;
import ads.auction.TimestampedBase;
import image.loader.AdBinding;
import sdk.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AdLayout extends FrameLayout {
    public final AdOverlayController controller;

    static {
        AdLayout.class.toString();
    }

    public AdLayout(AdActivity adActivity, ConnectionHolder connectionHolder, BridgeHandler bridgeHandler, AdEnvironment environment, TimestampedBase timestampedBase, AdBinding adBinding, AdData adData, SharedState sharedState, ConfigHolder configHolder) {
        super(adActivity);
        this.controller = new AdOverlayController(this, adActivity, connectionHolder, bridgeHandler, environment, timestampedBase, adBinding, adData, sharedState, configHolder);
    }

    /**
     * Orientation is judged from the root frame's current size, so a square or not-yet-measured
     * root counts as portrait. The background image is added before the configurable layout, so it
     * sits beneath it.
     */
    public final void layoutAdContent() {
        AdOverlayController controller = this.controller;
        controller.configurableLayout.controller.prepareLayout();
        FrameLayout root = controller.root;
        int width = root.getWidth();
        int height = root.getHeight();
        AdBinding binding = controller.binding;
        ImageAsset image;
        if (width > height) {
            image = (ImageAsset) binding.landscapeImage;
        } else {
            image = (ImageAsset) binding.portraitImage;
        }
        if (image != null) {
            AdActivity activity = controller.activity;
            // The new image view is kept on the controller and added to fill the parent, centered
            // (gravity 17 is Gravity.CENTER).
            root.addView(controller.backgroundImage = controller.configHolder.createSession(activity, image), new FrameLayout.LayoutParams(-1, -1, 17));
            controller.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Placeholder size; onLayout replaces it with the aspect-fitted size once the bounds are
        // known.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0, 17);
        root.addView(controller.configurableLayout, params);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Acts only when the size or position changed; the width and height come from the new
        // bounds.
        if (z) {
            int width = i3 - i;
            int height = i4 - i2;
            AdOverlayController controller = this.controller;
            ConfigurableLayout layout = controller.configurableLayout;
            Throwable error;
            // The labeled block lets a failure in either try fall through to the single logging
            // call below, while the successful path returns before reaching it.
            layoutFailed: {
                CustomLayoutConfig currentConfig;
                try {
                    currentConfig = layout.getCustomLayoutConfig();
                } catch (Throwable th) {
                    error = th;
                    break layoutFailed;
                }
                AdBinding binding = controller.binding;
                try {
                    CustomLayoutConfig config = (CustomLayoutConfig) (width > height ? binding.landscapeLayoutConfig : binding.portraitLayoutConfig);
                    // The configs are compared by reference. On a switch, the old config's element
                    // views are detached from their parents and the map is cleared, so no view
                    // built for the previous orientation stays attached.
                    if (currentConfig != config) {
                        AdLayoutController layoutController = layout.controller;
                        layoutController.container.isInLayout();
                        layoutController.customLayoutConfig = config;
                        HashMap elementViews = layoutController.elementViews;
                        for (Map.Entry entry : (Set<Map.Entry>) elementViews.entrySet()) {
                            AndroidUtils.removeFromParent((View) entry.getValue());
                        }
                        elementViews.clear();
                    }
                    CustomLayoutConfig newConfig = layout.getCustomLayoutConfig();
                    FrameLayout.LayoutParams params;
                    if (newConfig == null) {
                        params = new FrameLayout.LayoutParams(0, 0);
                    } else {
                        // fit the configured aspect ratio inside the available size
                        int aspectHeight = newConfig.aspectHeight;
                        int scaledWidth = width * aspectHeight;
                        int aspectWidth = newConfig.aspectWidth;
                        int scaledHeight = height * aspectWidth;
                        // Example: width 1000, height 600 and a 16:9 config give 1000*9=9000
                        // against 600*16=9600. Since 9000 is smaller, the width is the limit and
                        // the height becomes 9000/16=562, for a centered 1000x562 layout.
                        // Otherwise the full height is kept and the width is derived.
                        params = scaledWidth < scaledHeight ? new FrameLayout.LayoutParams(width, scaledWidth / aspectWidth, 17)
                                : new FrameLayout.LayoutParams(scaledHeight / aspectHeight, height, 17);
                    }
                    layout.setLayoutParams(params);
                    // Receives the full frame width, not the fitted width of the configurable
                    // layout.
                    controller.applyWidth(width);
                    return;
                } catch (Throwable th) {
                    error = th;
                }
            }
            controller.errorHandler.logThrowable(error);
        }
    }
}
