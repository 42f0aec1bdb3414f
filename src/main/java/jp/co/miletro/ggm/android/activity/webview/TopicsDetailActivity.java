/*
 * Shows a notice detail page whose address comes from the TOPICS_DETAIL_URL extra. On create and
 * on each new intent, a non-empty extra is passed through buildUrl and loaded with the shared
 * request headers; a null or empty one loads nothing. When a page finishes for an intent with
 * action INTENT_ACTION_GCM_INFORMATION, the launch given by LAUNCH_ID is finished as INFO_WEB. A
 * non-empty page title then replaces the header title.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.decode.util.AbstractDecoder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

import ad.AppUtils;
import app.tracking.AppSessionTracker;

/**
 * おしらせ詳細画面.
 */
public class TopicsDetailActivity extends AbstractWebViewActivity {

    @Override
    public final String getDefaultUrl() {
        return this.getIntent().getStringExtra("TOPICS_DETAIL_URL");
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.web_view);
    }

    @Override
    public final void onPageFinished(WebView webView) {
        final Intent intent = this.getIntent();
        final String action = intent.getAction();
        // Calling equals on the constant returns false for a null action instead of throwing.
        if ("INTENT_ACTION_GCM_INFORMATION".equals(action)) {
            // The ID defaults to 0 when the extra is absent.
            final int launchId = intent.getIntExtra("LAUNCH_ID", 0);
            AppSessionTracker.INSTANCE.finishLaunch(launchId, "INFO_WEB");
        }

        final String title = webView.getTitle();
        if (!AppUtils.isEmpty(title)) {
            // ページタイトルが空でない場合は上書きする
            this.setHeaderTitle(title);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        final String url2 = intent.getStringExtra("TOPICS_DETAIL_URL");
        // buildUrl is applied only to a non-empty address, so a missing extra leaves the web view
        // as it was.
        if (url2 != null && url2.length() > 0) {
            final String url = this.buildUrl(url2);
            final WebView webView = this.getWebView();
            webView.loadUrl(url, requestHeaders);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent keeps getDefaultUrl and onPageFinished reading the new intent's URL and
        // action.
        this.setIntent(intent);
        final String url2 = intent.getStringExtra("TOPICS_DETAIL_URL");
        if (url2 != null && url2.length() > 0) {
            final String url = this.buildUrl(url2);
            final WebView webView = this.getWebView();
            webView.loadUrl(url, requestHeaders);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // ログ記録
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }
}
