/*
 * Shows the inquiry page in a web view, using a fixed forward address whose name parameter is the
 * constant G_CONTENT_ID_INQUIRY. The page loads through the base class on create and on each new
 * intent. Each start records a screen view log, and each restart also records a comeback under the
 * page name.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.util.PushWebUtils;

import app.decode.util.AbstractDecoder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

/**
 * お問い合わせ画面.
 */
public class InquiryActivity extends AbstractWebViewActivity {

    /**
     * ページ名
     */
    private static final String G_CONTENT_ID_INQUIRY = "inquiry";

    @Override
    public final String getDefaultUrl() {
        // The name parameter resolves to "name=inquiry", which picks the page behind the shared
        // forward address.
        return "https://app.tvguide.example/web/v6/forward.action?name=" + G_CONTENT_ID_INQUIRY;
    }

    @Override
    public final WebView getWebView() {
        return (WebView) this.findViewById(R.id.web_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String title = this.getString(R.string.settings_inquiry_title);
        this.setHeaderTitle(title);

        final Intent intent = this.getIntent();
        this.loadDefaultUrl();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        this.setIntent(intent);
        // setIntent comes first so the base class sees the current intent while loading.
        this.loadDefaultUrl();
    }

    @Override
    public final void onRestart() {
        // onRestart runs only when the screen returns from being stopped, so the comeback log
        // skips the first showing.
        super.onRestart();
        // ログ記録
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    @Override
    public final void onStart() {
        // onStart runs on the first showing and again after each restart, so a screen view log is
        // written every time the screen becomes visible.
        super.onStart();
        // ログ記録
        BehaviorLog log = PushWebUtils.createSvLog(AbstractDecoder.getScreenName(this));
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }

}
