/*
 * Runnable that captures a WebView, a script string and a c_2 instance. When run, it passes the
 * WebView and the script to the static c_2.A method.
 */
package ads.api;

import android.webkit.WebView;

public final class WebViewScriptRunner implements Runnable {
    public final retrofit2.c_2 bridge;
    public final WebView webView;
    public final String script;

    public WebViewScriptRunner(retrofit2.c_2 bridge, WebView webView, String str) {
        this.bridge = bridge;
        this.webView = webView;
        this.script = str;
    }

    @Override
    public final void run() {
        final WebView webView = this.webView;
        final String script = this.script;
        retrofit2.c_2.A(webView, script);
    }
}
