/*
 * WebView that shows a given HTML string with both scrollbars hidden. The markup is loaded as
 * base64 data so characters such as '#' or '%' are not read as URL syntax.
 */
package app.loading;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.webkit.WebView;

public final class HtmlWebView extends WebView {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public HtmlWebView(Context context, String html) {
        super(context);
        // onRenderProcessGone exists only from API 26, so the client is installed only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 26) {
            setWebViewClient(new RenderGoneWebViewClient());
        }
        String strEncodeToString = Base64.encodeToString(html.getBytes(), 0);
        loadData(strEncodeToString, "text/html", "base64");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
