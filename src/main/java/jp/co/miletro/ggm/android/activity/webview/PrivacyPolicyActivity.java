/*
 * Shows the privacy policy at a fixed address in a web view, loaded on create and on each new
 * intent. The EXTRA_FROM_REGISTRATION flag is read again from each intent into fromRegistration.
 * When it is set, the tab bar is hidden and onStart records an on_boarding_privacy screen log.
 * Restarts record a comeback under the page name.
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
 * プライバシーポリシー画面.
 */
public class PrivacyPolicyActivity extends AbstractWebViewActivity {

    /**
     * 初回起動用画面かどうか.
     */
    public boolean fromRegistration;

    @Override
    public final String getDefaultUrl() {
        return "https://contents.tvguide.example/android/privacy_policy/partner.html";
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.web_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = this.getString(R.string.settings_policy_title);
        this.setHeaderTitle(title);

        final Intent intent = this.getIntent();
        this.loadDefaultUrl();

        // The extra defaults to false, so an intent without it counts as opened from the normal
        // settings path.
        this.fromRegistration = intent.getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        if (this.fromRegistration) {
            // 会員登録起動の場合は、タブバーを非表示とする
            this.findViewById(R.id.tab_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        this.setIntent(intent);
        this.loadDefaultUrl();

        this.fromRegistration = intent.getBooleanExtra("EXTRA_FROM_REGISTRATION", false);
        // Here the visibility is only ever set to INVISIBLE, never back to VISIBLE.
        if (this.fromRegistration) {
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
        // onCreate runs before onStart, so the field has already been read from the launching
        // intent when this check runs.
        if (this.fromRegistration) {
            // 会員登録起動の場合は、ここでログを記録する
            BehaviorLog log = StringUtils.createScreenLog("on_boarding_privacy");
            BehaviorLogRecorder.INSTANCE.logBehavior(log);
        }
    }

}
