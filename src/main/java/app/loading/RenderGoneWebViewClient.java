/*
 * When the WebView's renderer process dies, this client logs and reports the detail, then returns
 * true so the app process is not killed.
 */
package app.loading;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.RenderGoneHandler;

public final class RenderGoneWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        int i = HtmlWebView.DEFAULT_MODE;
        RenderGoneHandler.logDetail(renderProcessGoneDetail);
        RenderGoneHandler.reportDetail(renderProcessGoneDetail);
        return true;
    }
}
