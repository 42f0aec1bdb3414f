/*
 * RenderTask that renders through a render view. Load resets the config's tracking info and passes
 * the view a ResponseConverterWrapper holding this renderer and the caller's listener. Show, hide
 * and release do nothing here.
 */
package app.render;

import android.content.Context;

import converter.ResponseConverterWrapper;

public final class FallbackRenderer implements RenderTask {
    public final Context context;
    public final NativeAdConfig config;
    public final AbstractRenderView renderer;

    public FallbackRenderer(Context context, NativeAdConfig config, com.bytedance.sdk.openadsdk.core.nativeexpress.n_2 renderer) {
        this.context = context;
        this.renderer = renderer;
        this.config = config;
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void load(GenreListAdapter2 listener) {
        NativeAdConfig config = this.config;
        // Reset before each render, where DynamicRenderer instead writes a retry count of 3.
        config.trackingInfo.reset();
        ResponseConverterWrapper getAll = new ResponseConverterWrapper(2, this, listener);
        this.renderer.render(getAll);
    }
}
