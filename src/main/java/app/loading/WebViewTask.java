/*
 * Runnable that acts on a WebView chosen at construction. Action 0 detaches the view from its
 * parent, and any other action hands it to a static SDK method.
 */
package app.loading;

import android.webkit.WebView;

import com.inmobi.media.a2_2;
import sdk.utils.AndroidUtils;

public final class WebViewTask implements Runnable {
    public final int action;
    public final WebView view;

    public WebViewTask(WebView webView, int i) {
        this.action = i;
        this.view = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        WebView webView = this.view;
        switch (action) {
            case 0:
                int i = EventDetailPresenter.defaultValue;
                AndroidUtils.removeFromParent(webView);
                break;
            default:
                a2_2.a(webView);
                break;
        }
    }
}
