/*
 * Shows a topics list page in the inherited web view, taking its address from the TOPICS_LIST_URL
 * extra both at creation and when a new intent reaches the running activity. Each non-empty
 * address goes through buildUrl and is loaded with the inherited requestHeaders. When a page
 * finishes, a launch from the GCM information action is closed in the session tracker and the page
 * title, if any, becomes the header title. A restart logs a comeback for this page.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.decode.util.AbstractDecoder;

import app.tracking.AppSessionTracker;

import ad.AppUtils;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

/**
 * トピックス一覧画面
 */
public class TopicsListActivity extends AbstractWebViewActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // URL
        String url = getIntent().getStringExtra("TOPICS_LIST_URL");
        // A missing or empty extra skips the load entirely.
        if (url != null && url.length() > 0) {
            String encodedUrl = buildUrl(url);
            getWebView().loadUrl(encodedUrl, requestHeaders);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent runs first so that getDefaultUrl and onPageFinished read the new extra and action
        // instead of those of the launching intent.
        setIntent(intent);

        // URL
        String url = intent.getStringExtra("TOPICS_LIST_URL");
        if (url != null && url.length() > 0) {
            String encodedUrl = buildUrl(url);
            getWebView().loadUrl(encodedUrl, requestHeaders);
        }
    }

    @Override
    public final void onPageFinished(WebView webView) {
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("INTENT_ACTION_GCM_INFORMATION".equals(action)) { // GCMのお知らせから起動された場合
            // LAUNCH_ID defaults to 0 when the intent carries none; the id goes to finishLaunch
            // with the INFO_WEB label.
            int launchId = getIntent().getIntExtra("LAUNCH_ID", 0);
            AppSessionTracker.INSTANCE.finishLaunch(launchId, "INFO_WEB");
        }

        // Empty titles are skipped so the current header text is kept.
        String title = webView.getTitle();
        if (!AppUtils.isEmpty(title)) {
            setHeaderTitle(title);
        }
    }

    @Override
    public final String getDefaultUrl() {
        return getIntent().getStringExtra("TOPICS_LIST_URL");
    }

    @Override
    public final WebView getWebView() {
        return findViewById(R.id.web_view);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Comebackタグを送る
        String pageName = AbstractDecoder.getPageName(this);
        AppSessionTracker.INSTANCE.logComeback(pageName);
    }

}
