/*
 * RenderTask that drives a dynamic render engine. Load writes a retry count of 3 into the config's
 * tracking info and starts the engine's render, passing a ConfigHolder that carries this renderer
 * and the caller's listener. The constructor registers the render listener on the engine. Show and
 * hide do nothing, and release destroys the engine.
 */
package app.render;

import android.content.Context;

import app.util.ConfigHolder;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

import dynamic.DynamicInfo;

import engine.DynamicRenderEngine;

public final class DynamicRenderer implements RenderTask {
    public final Context context;
    public final NativeAdConfig config;
    public final int retryCount;
    public final DynamicRenderEngine renderer;

    public DynamicRenderer(Context context, NativeAdConfig config, ThemeStatusBroadcastReceiver themeReceiver, boolean showThemeLifeCycle, DynamicInfo dynamicInfo, RenderListener listener, com.bytedance.sdk.openadsdk.core.d0.a.a aBConfig, com.bytedance.sdk.openadsdk.core.nativeexpress.d_2 delegate) {
        this.context = context;
        this.config = config;
        this.renderer = delegate;
        delegate.a(listener);
        // Fixed at 3; load copies it into the tracking info before each render.
        this.retryCount = 3;
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    /**
     * Root view from the engine, or null when no engine is held.
     */
    public final DynamicRootView getRootView() {
        DynamicRenderEngine renderer = this.renderer;
        return renderer != null ? renderer.getRootView() : null;
    }

    @Override
    public final void release() {
        DynamicRenderEngine renderer = this.renderer;
        if (renderer != null) {
            renderer.destroy();
        }
    }

    @Override
    public final void load(GenreListAdapter2 listener) {
        NativeAdConfig config = this.config;
        config.trackingInfo.setRetryCount(this.retryCount);
        // The holder ties this renderer to the chain listener for the engine's result.
        ConfigHolder refreshListContent3 = new ConfigHolder(2, this, listener);
        this.renderer.render(refreshListContent3);
    }
}
