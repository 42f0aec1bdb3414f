/*
 * Shows the terms of service at a fixed address in a web view, loaded on create and on each new
 * intent. The EXTRA_FROM_REGISTRATION flag is not kept in a field; onCreate, onNewIntent and
 * onStart each read it from the current intent. When it is set, the tab bar is hidden and onStart
 * records an on_boarding_terms screen log. Restarts record a comeback under the page name.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.decode.util.AbstractDecoder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

import app.ads3.StringUtils;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

/**
 * 利用規約画面.
 */
public class TermsOfUseActivity extends AbstractWebViewActivity {

    @Override
    public final String getDefaultUrl() {
        return "https://app.tvguide.example/web/v6/forward.action?name=termsOfService";
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.web_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = this.getString(R.string.settings_terms_title);
        this.setHeaderTitle(title);

        final Intent intent = this.getIntent();
        this.loadDefaultUrl();

        // A missing extra defaults to false, which leaves the tab bar as it is.
        final boolean fromRegistration =
                intent.getBooleanExtra("EXTRA_FROM_REGISTRATION", false);

        if (fromRegistration) {
            // 会員登録起動の場合は、タブバーを非表示とする
            this.findViewById(R.id.tab_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current, and onStart depends on that when it reads the flag
        // again.
        this.setIntent(intent);
        this.loadDefaultUrl();

        final boolean fromRegistration =
                intent.getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        // Here the visibility is only ever set to INVISIBLE, never back to VISIBLE.
        if (fromRegistration) {
            // 会員登録起動の場合は、タブバーを非表示とする
            this.findViewById(R.id.tab_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // ログ記録
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The flag comes from getIntent, which is the latest intent because onNewIntent calls
        // setIntent.
        final Intent intent = this.getIntent();
        final boolean fromRegistration =
                intent.getBooleanExtra("EXTRA_FROM_REGISTRATION", false);

        if (fromRegistration) {
            // 会員登録起動の場合は、ここでログを記録する
            BehaviorLog log = StringUtils.createScreenLog("on_boarding_terms");
            BehaviorLogRecorder.INSTANCE.logBehavior(log);
        }
    }

}
