/*
 * Shows a fixed help page, loaded through the base loadDefaultUrl on create and on each new
 * intent. On start it records a screen-view behavior log in addition to the base screen tracking,
 * and on restart it logs the comeback.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.webview.util.PushWebUtils;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public class HelpActivity extends AbstractWebViewActivity {

    //---------------------------------------------------------------
	// 各種ライフサイクルメソッド
	//---------------------------------------------------------------

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the web view and headers exist before loadDefaultUrl.
		super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.other_menu_help_title));
        handleIntent(getIntent());
		loadDefaultUrl();
	}

    @Override
	public final void onNewIntent(Intent intent) {
		// Resets the intent and reloads the same fixed page.
		setIntent(intent);
		loadDefaultUrl();
	}

    @Override
    public final void onRestart() {
        super.onRestart();
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    @Override
    public final void onStart() {
        // super.onStart runs first, so the base startScreen call comes before the behavior log.
        super.onStart();

        // The screen name feeds PushWebUtils.createSvLog, and the resulting log goes to
        // BehaviorLogRecorder.
        String screenName = AbstractDecoder.getScreenName(this);
        BehaviorLog behaviorLog = PushWebUtils.createSvLog(screenName);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
    }

    private void handleIntent(Intent intent) {
	}

    @Override
    public final String getDefaultUrl() {
        // loadDefaultUrl appends aid and appver whatever the host is, so this page is requested as
        // carrier.html?aid=<deviceId>&appver=11.0.6.
        String url = "https://contents.tvguide.example/android/question/carrier.html";
        return url;
    }

    @Override
    public final WebView getWebView() {
        return (WebView) findViewById(R.id.web_view);
    }
}
