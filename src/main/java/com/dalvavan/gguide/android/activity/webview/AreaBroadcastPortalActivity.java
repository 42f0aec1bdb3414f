/*
 * Shows the area broadcast portal page named by the launching intent's data, which loadDefaultUrl
 * builds and loads on create and on each new intent. Navigation while offline to any non-file
 * address is stopped and an offline dialog is shown; otherwise the base logic decides. When a page
 * finishes, the launch log is closed with the LAUNCH_ID extra.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

import ad.unit.TaggedHolder;
import app.decode.util.AbstractDecoder;
import app.dialog.FavoriteDialogFragment;
import app.tracking.AppSessionTracker;

public class AreaBroadcastPortalActivity extends
		AbstractWebViewActivity {

    @Override
	public final boolean shouldOverrideUrl(WebView view, String url, String referer) {
		
		// ネットワーク接続チェック
		boolean isNetConnected = false;
		// Connectivity is checked on every navigation; no service or no active network counts as
		// offline.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if(connectivityManager != null) {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if(activeNetworkInfo != null) {
				isNetConnected = activeNetworkInfo.isConnected();
			}
		}

		// Local file pages stay reachable offline; only other schemes trigger the dialog.
		if (!isNetConnected && !url.startsWith("file://")) {
			// オフライン表示ダイアログを表示する
			FavoriteDialogFragment.showOfflineDialog(
                    AreaBroadcastPortalActivity.this, new TaggedHolder(13, this, url));
		
			// Returning true keeps the WebView from trying the address offline.
			return true;
		}else{
			return super.shouldOverrideUrl(view, url, referer);
		}
	}

    @Override
	public final void onPageFinished(WebView view) {
		// LaunchLog出力
		int intentLaunchId = getIntent().getIntExtra("LAUNCH_ID", 0);
		AppSessionTracker.INSTANCE.finishLaunch(intentLaunchId, AbstractDecoder.getPageName(this));
	}

    //---------------------------------------------------------------
	// 各種ライフサイクルメソッド
	//---------------------------------------------------------------

    @Override
	public final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the web view and headers exist before loadDefaultUrl.
		super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.other_menu_area_broadcast_title));
        handleIntent(getIntent());
		loadDefaultUrl();
	}

    @Override
	public final void onNewIntent(Intent intent) {
		// Replacing the intent matters because getDefaultUrl reads getIntent.
		setIntent(intent);
		loadDefaultUrl();
	}

    @Override
    public final void onRestart() {
        super.onRestart();
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    private void handleIntent(Intent intent) {
	}

	@Override
    public final String getDefaultUrl() {
        // Returns the raw data string; buildUrl in loadDefaultUrl still appends aid and appver.
        Intent intent = getIntent();
        String url = intent.getDataString();
        return url;
    }

    @Override
    public final WebView getWebView() {
        return (WebView) findViewById(R.id.web_view);
    }
}
