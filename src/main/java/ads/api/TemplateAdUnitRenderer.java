/*
 * Builds a web view for a template-based ad unit by wrapping the template in a WebViewBase. Most
 * arguments go straight to BaseAdUnitRenderer; this class keeps only the template and the
 * impression interface. createWebView combines those two with the callback, listener and config
 * fields it inherits. If building the view throws, the error is reported and no view is returned.
 */
package ads.api;

import android.content.Context;

import app.decode.util.AbstractDecoder;

public final class TemplateAdUnitRenderer extends BaseAdUnitRenderer {

    public final String template;
    public final TemplateImpressionInterface templateImpressionInterface;

    public TemplateAdUnitRenderer(Context context, String location, com.chartboost.sdk.impl.h6_2 mediaType, String adm,
                           FileCache fileCache,
                           RequestDispatcher requestDispatcher,
                           UiPoster uiPoster,
                           AdUnitCallback adUnitCallback,
                           com.ironsource.environment.a adTracker,
                           String template,
                           OmVideoTracker openMeasurementImpressionCallback,
                           AdUnitRendererCallback adUnitRendererCallback,
                           TemplateImpressionInterface templateImpressionInterface,
                           ViewCallback viewCallback) {

        // The base constructor takes uiPoster before fileCache, the reverse of this constructor's
        // own parameter order.
        super(context, location, mediaType, adm,
                uiPoster,
                fileCache,
                requestDispatcher,
                adUnitCallback,
                adTracker,
                template,
                openMeasurementImpressionCallback,
                adUnitRendererCallback,
                viewCallback);

        // These checks run only after the base constructor has already received the values.
        // mediaType, adm, requestDispatcher, adUnitCallback, adTracker, template and viewCallback
        // are not checked at all.
        AbstractDecoder.checkParameterNotNull(context, "context");
        AbstractDecoder.checkParameterNotNull(location, "location");
        AbstractDecoder.checkParameterNotNull(fileCache, "fileCache");
        AbstractDecoder.checkParameterNotNull(uiPoster, "uiPoster");
        AbstractDecoder.checkParameterNotNull(openMeasurementImpressionCallback, "openMeasurementImpressionCallback");
        AbstractDecoder.checkParameterNotNull(adUnitRendererCallback, "adUnitRendererCallback");
        AbstractDecoder.checkParameterNotNull(templateImpressionInterface, "templateImpressionInterface");

        this.template = template;
        this.templateImpressionInterface = templateImpressionInterface;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final AdView2 createWebView(Context context) {
        // Stays null when construction fails, so callers must handle a null view.
        WebViewBase webViewBase = null;
        try {
            webViewBase = new WebViewBase(
                    context,
                    template,
                    webViewCallback,
                    templateImpressionInterface,
                    this.eventListener,
                    webViewConfig
            );
        } catch (Exception e) {
            // Any exception from the WebViewBase constructor is caught and passed to reportError
            // as text instead of propagating.
            reportError("Can't instantiate WebViewBase: " + e);
        }
        return webViewBase;
    }

}
