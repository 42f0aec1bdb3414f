/*
 * Hosts a WebView page for one home tab, built from the url and view arguments, with
 * pull-to-refresh and JavaScript bridges back into the app. onViewCreated wires up the refresh
 * listener, the web and chrome clients, the touch listener and two JavaScript interfaces, then
 * loads the URL that buildUrl produced from the arguments and user settings. loadedUrl is shared
 * with HomeRefreshListener and ReloadUrlRunnable, which both reload it. Calls coming from page
 * script are posted back to the main thread before they touch views or start activities.
 */
package jp.co.miletro.ggm.android.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebViewAssetLoader;

import com.ironsource.environment.j_2;
import com.ironsource.sdk.controller.g;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;
import com.dalvavan.gguide.android.activity.ConfigurableWebViewClient;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.List;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import app.decode.util.AbstractDecoder;
import app.action.ActionRunnable;

public class HomeViewFragment extends Fragment implements LifecycleObserver {

    /**
     * Kept after onViewCreated so that pull-to-refresh and the homeJs click callback reload the
     * same URL.
     */
    public String loadedUrl;
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Used by buildUrl to decide whether to add horoscope parameters, and by HomeActionRunnable to
     * name the behavior log.
     */
    public String viewName;

    public ProgressBar progressBar;

    public Bundle argumentBundle;

    @SuppressWarnings("unused")
    public WebViewAssetLoader assetLoader;

    public String lastUrl;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_web_view, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.home_web_progressbar);

        //swipeRefresh 設定
        swipeRefresh = view.findViewById(R.id.home_tab_swiperefresh);
        swipeRefresh.setColorSchemeResources(R.color.home_pulldown_color);

        // HomeRefreshListener reads webView and loadedUrl from this fragment on each pull.
        swipeRefresh.setOnRefreshListener(new HomeRefreshListener(this));

        //webView基本設定
        webView = view.findViewById(R.id.home_web_view);

        // Without arguments, viewName and loadedUrl stay null.
        argumentBundle = getArguments();
        if(argumentBundle != null) {
            viewName = argumentBundle.getString("view");
            loadedUrl = this.buildUrl(argumentBundle.getString("url"), viewName);
        }

        // WebViewClient 設定
        final WebViewClient webViewClient = new ConfigurableWebViewClient(this, 3);
        webView.setWebViewClient(webViewClient);

        // javascript有効化
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the homeJs and HomeViewFragment interfaces added below to be
        // callable from the page.
        webView.getSettings().setJavaScriptEnabled(true);

        // JavascriptInterface
        webView.addJavascriptInterface(new HomeJsObject(), "homeJs");


        webView.getSettings().setSupportMultipleWindows(true);

        // JS I/F (js->Android)
        // JSインターフェース
        webView.addJavascriptInterface(this, "HomeViewFragment");

        // タッチリスナー
        webView.setOnTouchListener(new ActivityTouchListener(this, 3));

        // リソースの解決
        assetLoader = new WebViewAssetLoader.Builder()
                .setDomain("webview.example")
                .addPathHandler("/ggm/src/main/assets/", new WebViewAssetLoader.AssetsPathHandler(getActivity()))
                .build();

        final g webChromeClient = new g(this, 2);
        webView.setWebChromeClient(webChromeClient);

        //URLの読み込み処理
        webView.loadUrl(loadedUrl);
    }

    /**
     * URLの生成
     * @param host URL
     * @param view 画面種別
     * @return URL
     */
    private String buildUrl(String host, String view) {
        // URLの生成
        String uri = "";
        // Any exception, including one from a null view, leaves uri empty, so the caller receives
        // an empty string rather than an error.
        try {
            int areaCode = UserSettingAgent.getInstance().getAreaCode();
            String horoscopeSign = j_2.E0(GGMApplication.instance);
            Uri baseUri = Uri.parse(host);
            // For example, a host whose path starts with recommend, view list and area code 13
            // give the query type=ebis, os=a, font=local, ggm_group_id=13, followed by user_id,
            // with no horoscope parameters because the view is not top.
            Uri.Builder builder = baseUri.buildUpon()
                    .appendQueryParameter("type", "ebis")
                    .appendQueryParameter("os", "a")
                    .appendQueryParameter("font", "local")
                    .appendQueryParameter("ggm_group_id", areaCode + "");


            // Only the top view gets horoscope=true, and sign is added only when j_2.E0 returned a
            // non-null value.
            if (view.equals("top")) {
                // トップページの時だけついている
                builder.appendQueryParameter("horoscope", "true");
                if(horoscopeSign != null) {
                    // 星座登録済の場合はついている
                    builder.appendQueryParameter("sign", horoscopeSign);
                }
            }
            List<String> pathSegments = baseUri.getPathSegments();
            // A path with no segments yields null here, so the recommend check is skipped.
            String firstPath = pathSegments != null && pathSegments.size() != 0 ? pathSegments.get(0) : null;
            if(firstPath != null && firstPath.equals("recommend")) {
                // おすすめ番組の場合のみユーザーIDをパラメータに付与する
                builder.appendQueryParameter("user_id", AbstractDecoder.getOrCreateUserId());
            }
            Uri resultUri = builder.build();
            uri = kotlin.reflect.jvm.internal.impl.builtins.f_2.X(resultUri.toString());
        } catch (Exception e) {
            // 失敗時は空のURLのまま
        }
        return uri;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the work is posted to the
     * main looper; ActionRunnable receives this fragment and the source string from the page.
     */
    @JavascriptInterface
    public void viewSource(final String source) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(
                new ActionRunnable(11, this, source)
        );
    }

    //JavaScriptインターフェース設定
    @JavascriptInterface
    public void horoscope() {
        // Task 0 of HomeActionRunnable logs the tap and opens one of the two horoscope screens on
        // the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new HomeActionRunnable(this, 0));
    }


    /**
     * JS IF for HomeView
     */
    public class HomeJsObject {
        // 外側のFragment（ReloadUrlRunnableから参照）
        final HomeViewFragment owner = HomeViewFragment.this;

        @JavascriptInterface
        public void onClickEvent() {
            // Posting to webView moves the reload onto the UI thread, where WebView calls must
            // run.
            webView.post(new ReloadUrlRunnable(this));
        }
    }
}
