/*
 * Runnable that tears down a non-null WebView: it stops loading, makes an extra helper call on API
 * 29 and up, loads empty data, then destroys the view; any exception is ignored, and the steps
 * after it are skipped.
 */
package app.webview;

import android.os.Build;
import android.webkit.WebView;

import app.decode.util.AbstractDecoder;

public final class WebViewDestroyer implements Runnable {

    private final WebView webView;

    public WebViewDestroyer(WebView webView) {
        AbstractDecoder.checkParameterNotNull(webView, "webView");
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            webView.stopLoading();
            if (Build.VERSION.SDK_INT >= 29) {
                com.google.android.gms.common.stats.a.i(webView);
            }
            webView.loadData("", null, null);
            webView.destroy();
        } catch (Exception e) { /* ignored */ }
    }
}
