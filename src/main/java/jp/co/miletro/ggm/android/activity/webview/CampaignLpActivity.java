/*
 * Landing page version of the campaign screen. It loads the "URL" extra unchanged through the base
 * class's loadDefaultUrl, both on create and on each new intent, and reports isLandingPage as
 * true. A non-empty page title replaces the header title once loading finishes.
 */
package jp.co.miletro.ggm.android.activity.webview;

import ad.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

/**
 * キャンペーン詳細画面.
 */
public class CampaignLpActivity extends AbstractWebViewActivity {

    @Override
    public final void onPageFinished(WebView webView) {
        final String title = webView.getTitle();
        if (!AppUtils.isEmpty(title)) {
            // ページタイトルが空でない場合は上書きする
            this.setHeaderTitle(title);
        }
    }

    @Override
    public final String getDefaultUrl() {
        return this.getIntent().getStringExtra("URL");
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.web_view);
    }

    @Override
    public final boolean isDefaultEnabled() {
        return false;
    }

    @Override
    public final boolean isLandingPage() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = this.getIntent();
        this.loadDefaultUrl();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent must come before loadDefaultUrl so that getDefaultUrl reads the new intent's
        // URL.
        this.setIntent(intent);
        this.loadDefaultUrl();
    }

}
