/*
 * Base for the older portal screens, each a WebView page whose layout, WebView and URL come from
 * the subclass. extendsOnCreate sets the layout and prepares the WebView. loadUrlWithJSONParam
 * loads getUrl() with an optional JSON param and a device-id header. Menu item ids 7 to 11 open
 * the five portal screens. The back key and onSaveInstanceState both work on the WebView's
 * history, and the two date hooks of BaseActivity answer false.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavan.gguide.android.AppConfig;
import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.BaseActivity;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.widget.TimeChangePullDown;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * 旧版ポータルのWeb画面の基底クラス. ヘッダーの下の WebView に getUrl() のページを開く.
 * メニュー項目 7〜11 はトップ, キーワード検索, タレント検索, ジャンル検索, マイメニューを開く
 * (表示中の画面の項目はサブクラスがページの再読み込みにする).
 */
public abstract class PortalWebViewActivity extends BaseActivity {

    protected abstract String getTAG();

    protected abstract WebView getWebView();

    protected abstract int getLayoutResID();

    /**
     * true の画面にはポータルのメニュー項目を付けない.
     */
    protected abstract boolean hasCustomizedMenu();

    protected abstract String getUrl();

    /**
     * ヘッダーのボタンを押したとき, 表示中の画面であればその画面のトップに戻る.
     */
    public abstract void backToTop();

    /**
     * 選択状態で表示するヘッダーボタンのID. 0 はなし.
     */
    protected int getFocusBtnId() {
        return 0;
    }

    @Override
    public void extendsOnCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResID());
        if (mPullDown == null) {
            // 日付変更プルダウンのない画面でもヘッダーのクリック処理が参照する
            mPullDown = new TimeChangePullDown(this);
        }
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(
                webView.getSettings().getUserAgentString() + AppConfig.USER_AGENT_GGM);
        // Returning true keeps the WebView from loading a /dcmweb-sp/appli/onseg URL itself; every
        // other URL returns false and loads in place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // ワンセグ視聴・予約の指示は WebRequestHandler に渡す
                if (url.contains("/dcmweb-sp/appli/onseg")) {
                    // The full URL goes to WebRequestHandler as the data of a VIEW Intent.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url),
                            PortalWebViewActivity.this, WebRequestHandler.class));
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the header highlight is set again each time the screen comes
        // back to the front.
        hedderFocusble(getFocusBtnId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the WebView's back/forward list in the bundle along with the activity state.
        getWebView().saveState(outState);
    }

    /**
     * getUrl() のページを読み込む. param があれば URL エンコードした JSON を param= で付ける.
     */
    protected void loadUrlWithJSONParam(JSONObject param) {
        String url = getUrl();
        if (param != null) {
            try {
                // A '?' already in the URL means a query exists, so the param is joined with '&'.
                // Example: {"a":1} on a URL ending in top?id=1 gives
                // top?id=1&param=%7B%22a%22%3A1%7D.
                url += (url.indexOf('?') >= 0 ? "&" : "?") + "param="
                        + URLEncoder.encode(param.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the page still loads, just without the param.
                LogUtils.w(getTAG(), "Failed to encode param : " + e.getMessage());
            }
        }
        // The extra header carries the device's ANDROID_ID and goes with this load request.
        Map<String, String> headers = Collections.singletonMap(AppConstants.HTTP_DOCOMOTV_HEADER_ID,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        LogUtils.d(getTAG(), "load " + url);
        getWebView().loadUrl(url, headers);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super runs first so its items are added; returning false then hides the whole menu,
        // those items included.
        super.onCreateOptionsMenu(menu);
        if (hasCustomizedMenu()) {
            return false;
        }
        menu.add(Menu.NONE, 7, Menu.NONE, R.string.portal_menu_top);
        menu.add(Menu.NONE, 8, Menu.NONE, R.string.portal_menu_word_search);
        menu.add(Menu.NONE, 9, Menu.NONE, R.string.portal_menu_talent_search);
        menu.add(Menu.NONE, 10, Menu.NONE, R.string.portal_menu_genre_search);
        menu.add(Menu.NONE, 11, Menu.NONE, R.string.portal_menu_mymenu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Ids 7 to 11 match the items added in onCreateOptionsMenu; any other id is left to
        // BaseActivity.
        Class<?> target;
        switch (item.getItemId()) {
        case 7:
            target = TopActivity.class;
            break;
        case 8:
            target = SearchByWordActivity.class;
            break;
        case 9:
            target = SearchByTalentActivity.class;
            break;
        case 10:
            target = SearchByGenreActivity.class;
            break;
        case 11:
            target = MyMenuActivity.class;
            break;
        default:
            return super.onMenuItemSelected(featureId, item);
        }
        startWebViewActivity(new Intent(this, target));
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // WebViewの履歴があれば戻る
        if (keyCode == KeyEvent.KEYCODE_BACK && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isDispDate() {
        // Both date hooks answer false for every portal screen.
        return false;
    }

    @Override
    public Context getSubContext() {
        return this;
    }

    @Override
    public boolean isDisplayDayChange() {
        return false;
    }
}
