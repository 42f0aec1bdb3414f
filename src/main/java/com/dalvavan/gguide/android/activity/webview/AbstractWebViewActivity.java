/*
 * Base activity for screens that show one WebView page, where each subclass supplies the view
 * through getWebView and the start address through getDefaultUrl. onCreate inflates the layout,
 * registers two JavaScript bridges, appends to the user agent, installs the page and chrome
 * clients and fills requestHeaders, which every load in this class sends. loadDefaultUrl and
 * shouldOverrideUrl both pass addresses through buildUrl, which appends the device id and app
 * version as query parameters. Back presses go through goBackIfPossible, which leaves fullscreen
 * video first, then steps back through WebView history, and only then defers to ActivityBase.
 * onStart and onStop bracket a tracked screen, linked through launchId.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;
import com.dalvavan.gguide.android.activity.SearchActivity;

import app.build.BuildInfo;
import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;

import java.lang.reflect.Method;
import java.util.HashMap;

import jp.co.miletro.ggm.android.activity.webview.CampaignActivity;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;

public abstract class AbstractWebViewActivity extends ActivityBase
		implements View.OnClickListener {

	/**
	 * Holds the id that startScreen returns in onStart; onStop gives it back to finishScreen, so
	 * the two calls must stay paired.
	 */
	public int launchId;

	/**
	 * Created in onCreate; pause, configuration change, destroy and back handling all ask it to
	 * leave fullscreen, each after a null check.
	 */
	public FullscreenWebChromeClient fullscreenClient;

	/**
	 * Set to this in onCreate.
	 */
	public AbstractWebViewActivity activity;

	/**
	 * Read once in onCreate; buildUrl appends it as aid, and requestHeaders is filled only when it
	 * is non-null.
	 */
	public String deviceId;

	public String userId;

	/**
	 * Set to true in onCreate; shouldOverrideUrl passes it to f_2.Z and opens landing-page links
	 * externally only while it is false.
	 */
	public boolean loading;

	/**
	 * Raw map passed to every loadUrl in this class; it stays empty when deviceId is null, so
	 * loads then carry no extra headers.
	 */
	public HashMap requestHeaders;

	/**
	 * Cached result of getWebView from onCreate, which the bridges and teardown use; onDestroy
	 * sets it to null, so goBackIfPossible checks it.
	 */
	public WebView webView;

	/**
	 * Made visible before a navigation that shouldOverrideUrl loads itself.
	 */
	public ProgressBar progressBar;

	/**
	 * The subclasses shown look the view up with findViewById on every call, so it is only valid
	 * after onCreate has inflated the layout.
	 */
	public abstract WebView getWebView();

	public float scale;

	/** The web view's scrollY at the last touch move; ActivityTouchListener compares the next one with it. */
	public float lastScrollY;

	/**
	 * Returns true when this method took over the navigation and false when the WebView should
	 * load the URL itself. Checks run in order: a null or about:srcdoc URL is left to the WebView,
	 * the custom settings scheme goes to another app, f_2.Z may claim the URL, a landing page
	 * opens the link in the browser, and any other URL is reloaded here with the headers. For
	 * example, an address on the site's www host ending in /p is loaded as
	 * /p?aid=<deviceId>&appver=11.0.6.
	 */
	public boolean shouldOverrideUrl(WebView webView, String url, String referer) {
		if(url == null || url.equals("about:srcdoc")) {
			return false;
		}

		// The URL is handed to whatever activity handles the scheme; when none exists the
		// exception is ignored, and true is still returned so the WebView does not try to load the
		// scheme.
		if(url.startsWith("control-auoneidsetting://")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}

		// The value f_2.X returns replaces url, and both the parsed Uri and the later load use it.
		url = kotlin.reflect.jvm.internal.impl.builtins.f_2.X(url);
		Uri u = Uri.parse(url);

		// When f_2.Z returns true the navigation counts as handled and nothing is loaded here.
		if(kotlin.reflect.jvm.internal.impl.builtins.f_2.Z(this,
				u,
				getWebView().getUrl(),
				referer,
				loading,
				getWebView().canGoBack()
		)) {
			return true;
		} else if (isLandingPage() && !loading) {
			// ランディングページ内のリンクは外部ブラウザで開く
			startActivity(new Intent(Intent.ACTION_VIEW, u));
			return true;
		} else {
			//遷移の非同期読み込み
			progressBar.setVisibility(View.VISIBLE);
			// getHost returns null for URLs with no authority, so the equals check is guarded.
			String host = u.getHost();
			if (host != null  && host.equals("www.tvguide.example")) {
				url = buildUrl(url);
			}
			// clearView blanks the old page while the progress bar shows and the new address
			// loads.
			getWebView().clearView();
			getWebView().loadUrl(url, requestHeaders);
			return true;
		}
	}

	//---------------------------------------------------------------
	// 内部クラス
	//---------------------------------------------------------------

	public class JavascriptInterfaceForAreaBroadcast {
		/**
		 * Picks which page function to run: the full-seg function when DeviceInfoAgent has no data
		 * yet or reports full-seg support, the one-seg function otherwise. WebView.loadUrl must
		 * run on the UI thread, so this is reached only through show.
		 */
		final void openUrl() {
			if (!DeviceInfoAgent.getInstance().hasData()) {
				webView.loadUrl("javascript:openFullsegUrl();");
			} else {
				if (DeviceInfoAgent.getInstance().isFullSegAvailable()) {
					webView.loadUrl("javascript:openFullsegUrl();");

				} else {
					webView.loadUrl("javascript:openOnesegUrl();");
				}
			}
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void show() {
			// Bridge methods run on a background thread, so the work is posted to the UI thread
			// with runOnUiThread instead of being done here.
			AbstractWebViewActivity.this.runOnUiThread(new OpenUrlRunnable(this));
		}
	}

	/**
	 * Registered on the page under the name activity in onCreate.
	 */
	public class JavascriptInterfaceForUploadImage {
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void reloadUserData() {
		}
	}

	@Override
	public boolean hasTabBar() {
		// True only for CampaignActivity and its subclasses.
		return AbstractWebViewActivity.this instanceof CampaignActivity;
	}

	@Override
	public final void exitActivity() {
		// Shares goBackIfPossible with handleBack, so leaving the screen first closes fullscreen
		// and walks back through page history.
		if (goBackIfPossible()) {
			return;
		}
		super.exitActivity();
	}

	@Override
	public final void handleBack() {
		if (goBackIfPossible()) {
			return;
		}
		super.handleBack();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// WebView の onResume() をリフレクションで呼び出す
		try {
			// The WebView is resumed by reflection on return from another activity; any failure is
			// ignored and the result still reaches super.
			Method method = WebView.class.getMethod("onResume");
			method.invoke(webView);
		} catch (Exception e) {
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Leaves fullscreen video whenever the configuration changes, for example on rotation.
		if (fullscreenClient != null) {
			fullscreenClient.exitFullscreen();
		}
	}
	
	/**
	 * onCreate inflates this layout before any view lookup; the subclasses shown find web_view in
	 * it, and this class finds progress_bar.
	 */
	public int getLayoutId() {
    	return R.layout.activity_webview;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loading = true;

		int layout = this.getLayoutId();
    	this.inflateContent(layout);

    	// The tiled background is applied only when the layout contains welcome_main.
    	FrameLayout welcome = (FrameLayout) this.findViewById(R.id.welcome_main);
        if (welcome != null) {
            BitmapDrawable wallPaper;
            wallPaper = (BitmapDrawable) getResources().getDrawable(R.drawable.web_view_bg);
            wallPaper.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            welcome.setBackgroundDrawable(wallPaper);
        }

		activity = this;

		/*
		 * 端末IDを生成して保持する
		 */
		deviceId = AbstractDecoder.getOrCreateDeviceId();
		userId = AbstractDecoder.getOrCreateUserId();

		// Both bridges are attached before the webView field is assigned a few lines below; their
		// methods read that field, which is set before any page is loaded.
		getWebView().addJavascriptInterface(new JavascriptInterfaceForUploadImage(), "activity");
		getWebView().addJavascriptInterface(new JavascriptInterfaceForAreaBroadcast(), "areaBroadcast");

		webView = getWebView();
		webView.setOnTouchListener(new ActivityTouchListener(this, 1));

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// Appends a marker to the platform's default user agent, keeping the original string.
		String ua = webView.getSettings().getUserAgentString();
		ua += " GGM";
		webView.getSettings().setUserAgentString(ua);
		webView.getSettings().setJavaScriptEnabled(true);

		// Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
		// that the strict default would block.
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		webView.setWebViewClient(new ActivityWebViewClient(this));

		requestHeaders = new HashMap();
		// Headers are added only when deviceId exists; userId is sent under the userid header.
		if (deviceId != null) {
			requestHeaders.put("X-Ggm-userid", userId);
			requestHeaders.put("X-Ggm-BuildNumber", BuildInfo.BUILD_NUMBER);
			requestHeaders.put("X-Ggm-AppVer", "11.0.6");
			requestHeaders.put("X-Ggm-DeviceId", deviceId);
			requestHeaders.put("X-Ggm-CarrierId", String.valueOf(1));
		}

		// ハードウェアアクセラレーション対応
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// The fullscreen client is installed last and kept in a field so the lifecycle methods can
		// close fullscreen.
		fullscreenClient = new FullscreenWebChromeClient(this);
		webView.setWebChromeClient(fullscreenClient);
		webView.setVerticalScrollbarOverlay(true);
	}

	@Override
	public void onDestroy() {
		// Teardown order: leave fullscreen, pause, stop loading, detach from the parent, clear the
		// cache, drop the clients, destroy, then clear the field.
		super.onDestroy();
		
		if (fullscreenClient != null) {
			fullscreenClient.exitFullscreen();
		}

		if (webView != null) {
			try {
				Method method = WebView.class.getMethod("onPause");
				method.invoke(webView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			webView.stopLoading();
			try {
				ViewGroup parentView = (ViewGroup) webView.getParent();
				if (parentView != null) {
					parentView.removeView(webView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// true also removes the disk cache files, not only the in-memory cache.
			webView.clearCache(true);
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			this.unregisterForContextMenu(webView);
			webView.destroy();
			// Nulling the field makes goBackIfPossible and any repeat of this block skip the
			// destroyed view.
			webView = null;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key opens SearchActivity and consumes the event; every other key goes to
		// super.
		switch (keyCode) {
		case (KeyEvent.KEYCODE_SEARCH): {
			startActivity(new Intent(this, SearchActivity.class));
			return true;
		}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (fullscreenClient != null) {
			fullscreenClient.exitFullscreen();
		}
	}

	/**
	 * ページ読み込み完了時に呼ばれる。サブクラスで上書きする。
	 */
	public void onPageFinished(WebView view) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// The page name from AbstractDecoder labels the tracked screen; onStop closes it with the
		// same id.
		launchId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
	}

	@Override
	public final void onStop() {
		// finishScreen runs before super.onStop, with the id saved in onStart.
		AppSessionTracker.INSTANCE.finishScreen(launchId, AbstractDecoder.getPageName(this));
		super.onStop();
	}

	/**
	 * 端末ID等をパラメータとして付加する。
	 */
	public final String buildUrl(String url) {
        if (url.startsWith("file:///") || !isDefaultEnabled()) {
            return url;
        }
		StringBuilder builder = new StringBuilder(url);
		// If aid= or &appver= already appears, nothing is appended, so a URL that was already
		// built is not extended twice.
		if (url.indexOf("aid=") >= 0 || url.indexOf("&appver=") >= 0) {
			// 既にパラメータ指定がある場合は追加しない
			return url;
		}

		// An existing query gets &aid=, otherwise ?aid= starts one: a URL ending in /p?x=1 becomes
		// /p?x=1&aid=<deviceId>&appver=11.0.6. A '?' at index 0 is not counted as a query.
		if (url.indexOf("?") > 0) {
			builder.append("&aid=");
		}else{
			builder.append("?aid=");
		}
		// A null deviceId is appended as the text null.
		builder.append(deviceId);

		builder.append("&appver=11.0.6");


		return builder.toString();
	}

	public abstract String getDefaultUrl();

	/**
	 * 画面のURLを読み込む
	 */
	public final void loadDefaultUrl() {
		// Returns quietly when the layout holds no web view.
		final WebView webView = getWebView();
		if (webView == null) {
			return;
		}
		String startUrl = getDefaultUrl();
		String url = buildUrl(startUrl);
		// The built address goes through the same f_2.X call that shouldOverrideUrl uses, then
		// loads with requestHeaders.
		String normalizedUrl = kotlin.reflect.jvm.internal.impl.builtins.f_2.X(url);
		// 表示したいURLを読み込む
		webView.loadUrl(normalizedUrl, requestHeaders);
	}

	/**
	 * バックボタンの処理。 フルスクリーン表示中であれば解除し、WebView履歴があればそれを戻る。
	 * @return バックボタン処理を行った場合は true,否の場合は false.
	 */
	public boolean goBackIfPossible() {
		// One back press only closes fullscreen when exitFullscreen reports that it did so; the
		// next press steps back in history when isWebViewBackable allows it.
		if (fullscreenClient != null && fullscreenClient.exitFullscreen()) {
			return true;
		} else if(webView != null && isWebViewBackable(webView)) {
			webView.goBack();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 端末ID等の既定パラメータを付加するかどうか。サブクラスで上書きする。
	 */
	public boolean isDefaultEnabled() {
		// Returning false makes buildUrl leave every URL unchanged.
		return true;
	}

	/**
	 * ランディングページかどうか。true の場合、ページ内のリンクは外部ブラウザで開く。
	 */
	public boolean isLandingPage() {
		// shouldOverrideUrl reads this only when loading is false.
		return false;
	}

	/** The page was scrolled up: the header and tab bar slide back in. */
	public final void showHeader() {
		slideInTabBar();
	}

	/** The page was scrolled down: the tab bar slides out. */
	public final void hideHeader() {
		slideOutTabBar();
	}

	/**
	 * 動画の全画面表示中、ステータスバーとナビゲーションバーを隠す。
	 */
	public final void hideSystemUi() {
		// With the sticky immersive flag, a swipe shows the bars briefly and they hide again by
		// themselves.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * 全画面表示の終了時、システムUIを元に戻す。
	 */
	public final void showSystemUi() {
		// SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag hideSystemUi set.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	}

	/**
	 * Empty body that meets the View.OnClickListener contract; subclasses may override it.
	 */
	@Override
	public void onClick(View v) {
	}

}
