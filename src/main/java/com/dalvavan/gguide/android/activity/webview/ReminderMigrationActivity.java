/*
 * Shows a fixed data-transfer page, loaded through the base loadDefaultUrl on create and again on
 * each new intent, and logs a comeback on restart.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;

public class ReminderMigrationActivity extends
        AbstractWebViewActivity {

    //---------------------------------------------------------------
	// 各種ライフサイクルメソッド
	//---------------------------------------------------------------

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the web view and headers exist before loadDefaultUrl.
		super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.other_menu_reminder_migration_title));
        handleIntent(getIntent());
		loadDefaultUrl();
	}

    @Override
	public final void onNewIntent(Intent intent) {
		setIntent(intent);
		// Each new intent reloads the same fixed page.
		loadDefaultUrl();
	}

    @Override
    public final void onRestart() {
        super.onRestart();
        // Logs the return to this page each time the activity restarts.
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    private void handleIntent(Intent intent) {
	}

    @Override
    public final String getDefaultUrl() {
        // The address has no query, so buildUrl turns it into
        // dataTransition.action?aid=<deviceId>&appver=11.0.6.
        String url = "https://www.tvguide.example/web/v6/dataTransition.action";
        return url;
    }

    @Override
    public final WebView getWebView() {
        return (WebView) findViewById(R.id.web_view);
    }
}
