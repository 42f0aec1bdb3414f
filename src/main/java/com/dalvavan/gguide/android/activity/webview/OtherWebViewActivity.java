/*
 * General WebView screen driven by intent extras that hold a mode and a URL. loadFromIntent runs
 * on create and on each new intent: mode 1 goes through loadDefaultUrl, while modes 0 and 2 either
 * load the url parameter of a ggm-host link or load the URL directly and install the touch
 * listener, chrome client, page client, asset loader and JavaScript bridge. After a page finishes,
 * its title becomes the header title, and a launch log is closed for push-information intents. A
 * process lifecycle observer is added in onCreate and removed in onDestroy.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.webkit.WebViewAssetLoader;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;

import ad.AppUtils;
import app.ad.bridge.BridgeHandler;
import app.action.ActionRunnable;
import app.decode.util.AbstractDecoder;
import app.startup.AppVersionChecker;
import app.tracking.AppSessionTracker;

public class OtherWebViewActivity extends AbstractWebViewActivity {

	/**
	 * Intent 用のキー
	 */
	static final String INTENT_OTHER_WEB_VIEW_ACTVITY_PREFIX = "com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity";
	/**
	 * Extra keys are the prefix plus .mode and .url.
	 */
	static final String INTENT_OTHER_WEB_VIEW_ACTIVITY_MODE = INTENT_OTHER_WEB_VIEW_ACTVITY_PREFIX + ".mode";
	static final String INTENT_OTHER_WEB_VIEW_ACTIVITY_URL = INTENT_OTHER_WEB_VIEW_ACTVITY_PREFIX + ".url";

	/**
	 * A missing mode extra falls back to this mode.
	 */
	public static final int DEFAULT_MODE = 0;

	static final int GGM_MODE = 1;

	static final int URL_MODE = 2;

	/**
	 * Serves bundled assets for requests under /ggm/src/main/assets/ on assets.webapp.example; it
	 * is built only in the direct-load branch, so it is null otherwise.
	 */
	public WebViewAssetLoader assetLoader;
	public String pageName;
	public String screenId;
	public String guid;
	public String rank;

	/**
	 * Set from EXTRA_KEY_IS_DOGATCH; when true, guid and rank are read from the URL's query.
	 */
	public boolean isDogatch;

	/**
	 * 表示中ページのHTML（viewSource で受け取る）
	 */
	public String pageSource;

	/**
	 * 他クラスから参照されるクラス初期化用の値
	 */
	public static int initMarker;

	/**
	 * Kept so onDestroy removes the same instance from the process-wide lifecycle, which outlives
	 * this activity.
	 */
	private EmptyLifecycleObserver processLifecycleObserver;

	@Override
	public final void onPageFinished(WebView view) {
		String action = getIntent().getAction();

		// The launch log is closed only for push-information intents, with LAUNCH_ID defaulting to
		// 0.
		if ("INTENT_ACTION_GCM_INFORMATION".equals(action)) {
			int intentLaunchId = getIntent().getIntExtra("LAUNCH_ID", 0);
			AppSessionTracker.INSTANCE.finishLaunch(intentLaunchId, "INFO_WEB");
		}

		// Empty or null titles leave the existing header title.
		if (!AppUtils.isNullOrEmpty(view.getTitle())) {
			setHeaderTitle(view.getTitle());
		}
	}

	/**
	 * Intentの内容に従ってWebViewに読み込むURLを設定する。
	 */
	public final void loadFromIntent(Intent intent) {
		// DOG@TCH判定
		isDogatch = intent.getBooleanExtra("EXTRA_KEY_IS_DOGATCH", false);

		/*
		 * Intentがデータを含むWebViewを指定していた場合、その値で切り替える
		 */
		int mode = intent.getIntExtra(INTENT_OTHER_WEB_VIEW_ACTIVITY_MODE, DEFAULT_MODE);
		// The same extra is what getDefaultUrl returns, so every mode starts from one URL.
		String url = intent.getStringExtra(INTENT_OTHER_WEB_VIEW_ACTIVITY_URL);
		boolean isInternalBrowser = intent.getBooleanExtra("EXTRA_KEY_INTERNAL_BROWSER", true);

		// Modes other than 0, 1 and 2 load nothing.
		switch (mode) {
		case GGM_MODE:
			// loadDefaultUrl reads the URL extra through getDefaultUrl and applies buildUrl
			// whatever the host is.
			loadDefaultUrl();
			break;
		case DEFAULT_MODE:
		case URL_MODE:
			// A null or empty URL loads nothing.
			if (url != null) {
				if (url.length() > 0) {
					Uri u = Uri.parse(url);
					String host = u.getHost();
					// buildUrl is applied only on the site's www host, unlike mode 1.
					if (host != null && host.equals("www.tvguide.example")) {
						url = buildUrl(url);
					}
					// Taken from the original Uri, and getQueryParameter decodes it, so an encoded
					// address in the url parameter is loaded in plain form.
					String srcUrl = u.getQueryParameter("url");
					if ( "ggm".equals(u.getHost()) && srcUrl != null ) {
						WebView web = getWebView();
						ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
						web.setWebViewClient(new OtherWebViewClient(this, progressBar, 0));
						web.loadUrl(srcUrl, requestHeaders);
					}else{
						if (isDogatch) {
							guid = u.getQueryParameter("guid");
							rank = u.getQueryParameter("rank");
						}
						// url may now carry aid and appver from buildUrl, while guid and rank come
						// from the unbuilt u.
						getWebView().loadUrl(url, requestHeaders);
						WebView web = getWebView();
						ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
						// With multiple windows on, window.open and target=_blank links reach the
						// chrome client's onCreateWindow instead of loading in place.
						web.getSettings().setSupportMultipleWindows(true);
						assetLoader = new WebViewAssetLoader.Builder()
						.setDomain("assets.webapp.example")
						.addPathHandler("/ggm/src/main/assets/", new WebViewAssetLoader.AssetsPathHandler(getApplicationContext()))
						.build();
						// Replaces the touch listener the base onCreate installed.
						web.setOnTouchListener(new ActivityTouchListener(this, 2));
						web.setWebChromeClient(new com.ironsource.sdk.controller.g(this, 1));
						web.setWebViewClient(new OtherWebViewClient(this, progressBar, 1));
						
						// Exposes this activity's JavaScript interface methods, including
						// viewSource, to the page; a later intent re-registers the same name.
						web.addJavascriptInterface(this, "OtherWebViewActivity");
					}
				}
			}
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the web view and headers exist before loadFromIntent.
		super.onCreate(savedInstanceState);

		loadFromIntent(getIntent());
		screenId = AbstractDecoder.getScreenName(this);

		String action = getIntent().getAction();

		if ("INTENT_ACTION_GCM_INFORMATION".equals(action)) {
			// The version check runs only for push-information intents.
			AppVersionChecker.instance.check(new BridgeHandler(this, 20));
		}

		processLifecycleObserver = new EmptyLifecycleObserver();
		ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
	}

	@Override
	public void onDestroy() {
		// The observer is removed before super.onDestroy tears the web view down.
		if (processLifecycleObserver != null) {
			ProcessLifecycleOwner.get().getLifecycle().removeObserver(processLifecycleObserver);
			processLifecycleObserver = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		// The intent is replaced first because onPageFinished and getDefaultUrl read getIntent.
		setIntent(intent);
		loadFromIntent(intent);
	}

    @Override
    public final void onRestart() {
        super.onRestart();
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

	@Override
    public final String getDefaultUrl() {
        Intent intent = getIntent();
        // Returns the same URL extra loadFromIntent reads; null when the extra is missing.
        String url = intent.getStringExtra(INTENT_OTHER_WEB_VIEW_ACTIVITY_URL);
        return url;
    }

    @Override
    public final WebView getWebView() {
        return (WebView) findViewById(R.id.web_view);
    }

	@JavascriptInterface
	public void viewSource(String url) {
		// Bridge calls arrive off the UI thread, so the work is posted to the main looper.
		new Handler(Looper.getMainLooper()).post(new ActionRunnable(7, this, url));
	}
}
