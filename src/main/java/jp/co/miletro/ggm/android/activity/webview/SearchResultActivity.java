/*
 * Shows keyword search results in a web view under a search header that takes the place of the
 * normal header. loadSearchUrl runs on create and on each new intent. It puts the query text into
 * the header and takes the base address from SEARCH_URL, or from the default search address plus
 * SEARCH_PARAM. It then rebuilds that address, keeping every query parameter except showParavi.
 * When no siType is present it adds the user's channel types as a comma-separated list, and it
 * loads the result with the shared request headers.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.decode.util.AbstractDecoder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

import app.tracking.AppSessionTracker;

import java.util.Set;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.widget.SearchHeader;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

/**
 * 検索結果画面.
 */
public class SearchResultActivity extends AbstractWebViewActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public final String getDefaultUrl() {
        return "https://app.tvguide.example/web/v6/keywordSearch.action";
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.searchResultWebView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SearchHeader searchHeader = (SearchHeader) this.findViewById(R.id.search_header);
        // Header actions go to CallbackDispatcher with mode 7.
        searchHeader.setOnHeaderActionListener(new CallbackDispatcher(this, 7));
        // 通常ヘッダーを隠して検索ヘッダーに置き換える
        this.headerView = this.findViewById(R.id.normal_header);
        this.headerView.setVisibility(View.GONE);
        // From here on, headerView points at the search header, so later uses of the field act on
        // it and not on the hidden normal header.
        this.headerView = searchHeader;

        this.updateNewMark();

        final Intent intent = this.getIntent();
        this.loadSearchUrl(intent);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        this.setIntent(intent);
        this.loadSearchUrl(intent);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // ログ記録
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    public final void loadSearchUrl(Intent intent) {
        String query = intent.getStringExtra("SEARCH_QUERY");
        final String queryString;
        // A missing query shows as an empty string in the header.
        if (query != null) {
            queryString = query;
        } else {
            queryString = "";
        }

        final SearchHeader searchHeader = (SearchHeader) this.findViewById(R.id.search_header);
        searchHeader.setQueryString(queryString);

        final String url2 = intent.getStringExtra("SEARCH_URL");
        final String baseUrl;
        final Uri baseUri;
        // SEARCH_URL wins when present, and SEARCH_PARAM is then ignored.
        if (url2 != null) {
            baseUrl = url2;
            baseUri = Uri.parse(f_2.X(baseUrl));
        } else {
            // SEARCH_PARAM is added straight onto the built default address, with no separator
            // added here.
            baseUrl = this.buildUrl(this.getDefaultUrl());
            final String queryParam = intent.getStringExtra("SEARCH_PARAM");
            baseUri = Uri.parse(f_2.X(baseUrl + queryParam));
        }

        final Uri.Builder uriBuilder = new Uri.Builder();
        // The scheme, authority and path are copied; the parameters are added again below, one key
        // at a time.
        uriBuilder.scheme(baseUri.getScheme());
        uriBuilder.authority(baseUri.getAuthority());
        uriBuilder.path(baseUri.getPath());

        // 元のクエリを引き継ぐ
        final Set<String> params = baseUri.getQueryParameterNames();
        // getQueryParameterNames gives each key once and getQueryParameter returns its first
        // value, so "a=1&a=2&showParavi=1" becomes "a=1".
        for (final String key : params) {
            // showParavi は引き継がない
            if (key.equals("showParavi")) {
                continue;
            }
            uriBuilder.appendQueryParameter(key, baseUri.getQueryParameter(key));
        }

        // チャンネル条件が明示されていない場合はユーザ設定に従う
        final String channelCondition = baseUri.getQueryParameter("siType");
        // The check uses the source address, so an explicit siType copied above is kept and no
        // second one is added.
        if (channelCondition == null) {
            final boolean isCsSiTypePremium = UserSettingAgent.getInstance().isCsSiTypePremium();
            final String siTypes = SiType.getSearchList(isCsSiTypePremium).toCommaSeparatedString();
            uriBuilder.appendQueryParameter("siType", siTypes);
        }

        final String url = uriBuilder.build().toString();
        final WebView webView = this.getWebView();
        webView.loadUrl(url, requestHeaders);
    }

}
