/*
 * Shows a campaign page in a web view. On create and on each new intent it rebuilds the address
 * from the "URL" extra, keeping only its scheme, authority and path. It then adds program_id and
 * contents_id when those extras are non-empty, stores the result in url and loads it with the
 * shared request headers. getDefaultUrl returns that stored address, or the raw extra before one
 * has been built. A non-empty page title replaces the header title once loading finishes.
 */
package jp.co.miletro.ggm.android.activity.webview;

import ad.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

/**
 * キャンペーン詳細画面.
 */
public class CampaignActivity extends AbstractWebViewActivity {

    /**
     * URL.
     */
    public String url;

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
        if (this.url != null) {
            return this.url;
        } else {
            return this.getIntent().getStringExtra("URL");
        }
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = this.getIntent();
        this.loadUrlFromIntent(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent comes first so later getIntent calls see the new extras.
        this.setIntent(intent);
        this.loadUrlFromIntent(intent);
    }

    public final void loadUrlFromIntent(Intent intent) {
        final String baseUrl = intent.getStringExtra("URL");
        final Uri baseUri = Uri.parse(baseUrl);

        // The original query and fragment are dropped: for example a URL extra ending in "?x=1"
        // with PROGRAM_ID "p1" and no CONTENT_ID loads with only "?program_id=p1".
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(baseUri.getScheme());
        // encodedAuthority copies the authority as it is, without encoding it again.
        uriBuilder.encodedAuthority(baseUri.getEncodedAuthority());
        uriBuilder.path(baseUri.getPath());

        // 番組ID
        final String programId = intent.getStringExtra("PROGRAM_ID");
        // A null or empty ID leaves its parameter out completely.
        if (programId != null && programId.length() > 0) {
            uriBuilder.appendQueryParameter("program_id", programId);
        }
        // コンテンツID
        final String contentId = intent.getStringExtra("CONTENT_ID");
        if (contentId != null && contentId.length() > 0) {
            uriBuilder.appendQueryParameter("contents_id", contentId);
        }

        final String url = uriBuilder.build().toString();
        // The built address is stored so getDefaultUrl returns it in place of the raw extra.
        this.url = url;

        final WebView webView = this.getWebView();
        webView.loadUrl(url, requestHeaders);
    }
}
