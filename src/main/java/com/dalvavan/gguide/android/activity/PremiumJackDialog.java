/*
 * Shows a PjDeliveryData delivery in an undimmed dialog-style activity. A WebView loads the
 * delivery URL, up to four labeled buttons plus a close button are wired to
 * PremiumJackButtonListener, and an optional repeat checkbox updates denied ids. onCreate also
 * starts a tracked PJ session and records the last displayed delivery in preferences. dispatchUrl
 * routes a URL by its scheme to closing, an external viewer, an in-app screen or another app, then
 * finishes the dialog. Lifecycle methods pause, resume and tear down the WebView, and both finish
 * and startActivity suppress transition animations.
 */
package com.dalvavan.gguide.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.dalvavan.gguide.android.data.PjDeliveryData;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

import app.decode.util.AbstractDecoder;
import app.http.TypedHolder;
import app.tracking.AggregatorLogRecorder;
import app.tracking.AppSessionTracker;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignLpActivity;
import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.platform.PjContent;

import state.PjSessionInfo;

// プレミアムジャックはWebViewを使う
public class PremiumJackDialog extends AppCompatActivity {

	public WebView webView;
	public Button firstButton;
	public Button secondButton;
	public Button thirdButton;
	public Button fourthButton;
	public Button closeButton;
	public CheckBox repeatCheckBox;
	public TextView descriptionView;
	public FrameLayout contentView;
	/**
	 * Orientation last applied to the layout; onConfigurationChanged compares against it to skip
	 * unchanged configurations.
	 */
	public int orientation;
	public PjDeliveryData deliveryData = null;
    public Integer screenLogId;
	public ProgressBar progressBar;
	public FullscreenVideoChromeClient chromeClient;

	private class BackPressHandler extends OnBackPressedCallback {

		public BackPressHandler(boolean enabled) {
			super(enabled);
		}

		@Override
		public void handleOnBackPressed() {
			// Back press ends the PJ session with the close reason before finishing, replacing
			// default back handling once registered in onCreate.
			AppSessionTracker.INSTANCE.finishPj(screenLogId, "FinishToClose");
			finish();
		}

	}

	public static final int defaultFlags = 0;

	public final SettingsCheckedListener checkedChangeListener =new SettingsCheckedListener(this, 0);
	public final BackPressHandler backPressCallback = new BackPressHandler(true);

	public static void dispatchUrl(PremiumJackDialog dialog, String url) {

		switch (typeByUrl(url))
		{

			case 0: {
				// 閉じる
				AppSessionTracker.INSTANCE.finishPj(dialog.screenLogId, "FinishToClose");
				break;
			}

			case 1: {
				AppSessionTracker.INSTANCE.finishPj(dialog.screenLogId, "FinishToExternal");
				// Any URL without a recognised scheme is handed to the system as ACTION_VIEW.
				Uri uri = Uri.parse(url);
				Intent intentView = new Intent(Intent.ACTION_VIEW, uri);
				dialog.startActivity(intentView);
				break;
			}

			case 2: {
				AppSessionTracker.INSTANCE.finishPj(dialog.screenLogId, "FinishToWebView");
				if(url.startsWith("ggm"))
				{
					// GGM内へのWebView起動
					String targetUri = url.substring(3);

					// アプリ内で扱うURLかどうかを判定する。
					boolean isHttp;
					// The four prefixes below are tested against url2, while targetUri itself is
					// what the launched screen receives.
					String url2 = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0(targetUri);
					if (url2.startsWith("ggm.bangumi.org/web/v6/detail.action"))
						isHttp = false;
					else if (url2.startsWith("ggm-remoterec.bangumi.org/ra?"))
						isHttp = false;
					else if (url2.startsWith("ipg.reactivate.games/app"))
						isHttp = false;
					else if (url2.startsWith("ipg.reactivate.games/info"))
						isHttp = false;
					else
						isHttp = true;

					// Anything not matching the four in-app prefixes opens in OtherWebViewActivity
					// in mode 0, marked as coming from PJ.
					if (isHttp)
					{
						Intent intent = new Intent(dialog, OtherWebViewActivity.class);
						intent.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", targetUri);
						intent.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.mode", 0);
						intent.putExtra("is_first_inside", true);
						intent.putExtra("OLD_LOG_FROM_SCREEN", "PJ");
						dialog.startActivity(intent);
					} else if (url2.startsWith("ggm.bangumi.org/web/v6/detail.action"))
					{
						// アプリ内でデータを取得してくる。
						final Intent intent = new Intent(dialog, EventDetailActivity.class);
						intent.setAction("GgmHttp");
						intent.setData(Uri.parse(targetUri));
						intent.putExtra("OLD_LOG_FROM_SCREEN", "PJ");
						dialog.startActivity(intent);
					} else if (url2.startsWith("ggm-remoterec.bangumi.org/ra?"))
					{
						// アプリ内でデータを取得してくる。
						final Intent intent = new Intent(dialog, RemoteReserveActivity.class);
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(targetUri));
						intent.putExtra("OLD_LOG_FROM_SCREEN", "PJ");
						dialog.startActivity(intent);
					} else if(url2.startsWith("ipg.reactivate.games/app"))
					{
						// CampaignActivity
						final Intent intent = new Intent(dialog, CampaignActivity.class);
						intent.putExtra("URL", targetUri);
						intent.putExtra("OLD_LOG_FROM_SCREEN", "PJ");
						dialog.startActivity(intent);

					} else if(url2.startsWith("ipg.reactivate.games/info"))
					{
						// CampaignLpActivity
						final Intent intent = new Intent(dialog, CampaignLpActivity.class);
						intent.putExtra("URL", targetUri);
						intent.putExtra("OLD_LOG_FROM_SCREEN", "PJ");
						dialog.startActivity(intent);
					}

				}
				break;
			}

			case 3: {
				AppSessionTracker.INSTANCE.finishPj(dialog.screenLogId, "FinishToApp");
				try {
					String schemeUrl = url.substring("ggmapp://".length());
					Intent intent = new Intent();
					if(schemeUrl.startsWith("action="))
					{
						intent.setAction(schemeUrl.substring("action=".length()));
					}
					else if(schemeUrl.startsWith("package="))
					{
						// Example: package=a.b&activity=a.b.Main gives package a.b and class
						// a.b.Main; without an & part actData has one element and the index error
						// lands in the catch below.
						String actData[] = schemeUrl.split("&");
						intent.setClassName(actData[0].substring("package=".length()), actData[1].substring("activity=".length()));

					}
					dialog.startActivity(intent);
				} catch (ActivityNotFoundException | ArrayIndexOutOfBoundsException e) {
					Toast.makeText(dialog.getApplicationContext(), "アプリが見つかりませんでした", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

		// Reached for every case, so following any URL closes the dialog.
		dialog.finish();
	}

	private static int typeByUrl(String str) {
		// Checked in order; a URL matching none of the app schemes falls through to 1.
		if (str.startsWith("close://")) {
			return 0;
		} else if (str.startsWith("ggmhttp://")) {
			return 2;
		} else if (str.startsWith("ggmhttps://")) {
			return 2;
		} else if (str.startsWith("ggmapp://")) {
			return 3;
		}
		else
		{
			return 1;
		}

	}

	@Override
	public final void finish() {
		// Used by dispatchUrl and the back handler; the transition override follows super.finish
		// so the close runs without animation.
		super.finish();
		// アニメーションなしにする。
		overridePendingTransition(0, 0);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);

		// 向きは変化があるのか。
		int newOrientation = newConfig.orientation;
		// Only a real change of orientation resizes the views; repeated notifications for the same
		// orientation return early.
		if(newOrientation != orientation)
		{
			// 変化しているようなのでつくり直す。
			orientation = newConfig.orientation;
		}
		else
		{
			return;
		}

		// Nothing to resize until onCreate has set up both views; the new orientation is already
		// recorded either way.
		if(contentView == null || webView == null)
			return;

		if(Configuration.ORIENTATION_PORTRAIT == newOrientation){
			// Dimension values are in pixels and truncated to int; the container gets LinearLayout
			// params and the WebView, inside the FrameLayout, gets FrameLayout params.
			int width = (int)getResources().getDimension(R.dimen.notification_dialog_port_width);
			int height = (int)getResources().getDimension(R.dimen.notification_dialog_port_height);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			contentView.setLayoutParams(params);

			width = (int)getResources().getDimension(R.dimen.notification_dialog_port_web_width);
			height = (int)getResources().getDimension(R.dimen.notification_dialog_port_web_height);
			FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(width, height);
			webView.setLayoutParams(webParams);
		}else if(Configuration.ORIENTATION_LANDSCAPE == newOrientation){
			int width = (int)getResources().getDimension(R.dimen.notification_dialog_land_width);
			int height = (int)getResources().getDimension(R.dimen.notification_dialog_land_height);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			contentView.setLayoutParams(params);

			width = (int)getResources().getDimension(R.dimen.notification_dialog_land_web_width);
			height = (int)getResources().getDimension(R.dimen.notification_dialog_land_web_height);
			FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(width, height);
			webView.setLayoutParams(webParams);
		}

		// Other orientation values leave sizes unchanged but still invalidate both views.
		contentView.invalidate();
		webView.invalidate();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_premium_jack);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A dim amount of 0 keeps the content behind this window undimmed.
		lp.dimAmount= 0.0f;
		getWindow().setAttributes(lp);

		// 最初の状態をメモっておく。
		orientation = getResources().getConfiguration().orientation;

		// Everything below reads deliveryData, so the launching intent is expected to carry it
		// under the extra data.
		deliveryData = (PjDeliveryData) getIntent().getSerializableExtra("data");

		contentView = (FrameLayout)findViewById(R.id.content_view);

		firstButton = (Button)findViewById(R.id.notification_button_1);
		secondButton = (Button)findViewById(R.id.notification_button_2);
		thirdButton = (Button)findViewById(R.id.notification_button_3);
		fourthButton = (Button)findViewById(R.id.notification_button_4);
		closeButton = (Button)findViewById(R.id.notification_button_close);

		repeatCheckBox = (CheckBox)findViewById(R.id.notification_check_box);
		descriptionView = (TextView)findViewById(R.id.fluct_description_text);

		progressBar = findViewById(R.id.notification_progress);

		repeatCheckBox.setButtonDrawable(R.drawable.custom_checkbox);

		// インスタンスの生成。
		webView = new WebView(this);
		// The WebView is created in code and added to content_view, so onDestroy removes it from
		// the same container.
		contentView.addView(webView);

		progressBar.setVisibility(View.VISIBLE);

		// An empty name hides the button; otherwise the listener gets the button's index, 0 to 3,
		// and the close button below gets 4.
		if(deliveryData.getBtn1Name().equals("")) {
			firstButton.setVisibility(View.GONE);
		}else{
			firstButton.setText(deliveryData.getBtn1Name());
			firstButton.setOnClickListener(new PremiumJackButtonListener(this, 0));
		}
		if(deliveryData.getBtn2Name().equals("")) {
			secondButton.setVisibility(View.GONE);
		}else{
			secondButton.setText(deliveryData.getBtn2Name());
			secondButton.setOnClickListener(new PremiumJackButtonListener(this, 1));
		}
		if(deliveryData.getBtn3Name().equals("")) {
			thirdButton.setVisibility(View.GONE);
		}else{
			thirdButton.setText(deliveryData.getBtn3Name());
			thirdButton.setOnClickListener(new PremiumJackButtonListener(this, 2));
		}
		if(deliveryData.getBtn4Name().equals("")) {
			fourthButton.setVisibility(View.GONE);
		}else{
			fourthButton.setText(deliveryData.getBtn4Name());
			fourthButton.setOnClickListener(new PremiumJackButtonListener(this, 3));
		}
		closeButton.setOnClickListener(new PremiumJackButtonListener(this, 4));

		// disp repeat を見て繰り返しするかしないかを表示する。
		if(deliveryData.getDispRepeat()) {
			repeatCheckBox.setVisibility(View.VISIBLE);
			descriptionView.setVisibility(View.VISIBLE);
			repeatCheckBox.setChecked(deliveryData.getIsRepeat());
			// The delivery id is marked denied when the box starts unchecked; later toggles go to
			// checkedChangeListener.
			AbstractDecoder.updateDeniedIds(deliveryData.getId(), !repeatCheckBox.isChecked());

			CheckBox checkBox = (CheckBox)findViewById(R.id.notification_check_box);
			checkBox.setOnCheckedChangeListener(checkedChangeListener);
		} else {
			repeatCheckBox.setVisibility(View.GONE);
			descriptionView.setVisibility(View.GONE);
			// Without the checkbox the delivery is forced to non-repeating.
			deliveryData.setIsRepeat(false);
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);

		chromeClient = new FullscreenVideoChromeClient(this);
		webView.setWebChromeClient(chromeClient);

		webView.setVerticalScrollbarOverlay(true);
		// Page handling goes to ConfigurableWebViewClient; FullscreenVideoChromeClient is kept in
		// a field so pause and destroy can leave fullscreen.
		webView.setWebViewClient(new ConfigurableWebViewClient(this, 0));

        final String imageCode = getIntent().getStringExtra("PJ_SCREEN");

        // Support pj log
        final AppSessionTracker tracker = AppSessionTracker.INSTANCE;
        final long time = new Date().getTime();
        // The id comes from the current time. It keys the pjStates entry and becomes screenLogId
        // for every finishPj call.
        final int pjId = AbstractDecoder.multiplyPackedFields(time);
        tracker.pjStates.put(pjId, new PjSessionInfo(time, imageCode));
        final TypedHolder currentScreen = tracker.sessionInfo;
        // Null when no session is currently tracked.
        final Integer screenId = currentScreen != null ? Integer.valueOf(currentScreen.index) : null;
        // The legacy log records the PJ start with the screen name from the PJ_SCREEN extra and
        // the new pjId.
        DEPRACATED_BehaviorLog oldLog = new DEPRACATED_BehaviorLog(time, screenId, tracker.sessionId)
                .addLogCategory("PJ").addAction("Start")
                .addScreenName(imageCode).addContent(new PjContent(pjId));
        AggregatorLogRecorder.INSTANCE.saveLegacyLog(oldLog);
        screenLogId = pjId;

		// 配信データのURLを読み込む。
		webView.loadUrl(deliveryData.getWebViewUrl());

		// Default -1 when no delivery has been shown before.
		int preId = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE).getInt("PJ_LAST_DISPLAYED_ID", -1);
		int setId = deliveryData.getId();
		// The session id is written on every display, whether or not the delivery changed.
		GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE).edit().putInt("PJ_SESSION_DISPLAYED_ID", setId).commit();

		// データの更新もしなければいけないなら
		if(preId != deliveryData.getId())
		{
			// 表示したIDと時刻を保存する。
			int id = deliveryData.getId();
			long displayedTime = Calendar.getInstance().getTimeInMillis();
			GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE).edit().putLong("PJ_LAST_DISPLAYED_TIME", displayedTime).commit();
			GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE).edit().putInt("PJ_LAST_DISPLAYED_ID", id).commit();
		}

		// Registered last, bound to this activity's lifecycle, so back presses go to
		// backPressCallback.
		getOnBackPressedDispatcher().addCallback(this, backPressCallback);
	}

	@Override
	public final void onDestroy() {
        // Logged before teardown, so the PJ session gets the close reason here too, whatever path
        // ended the activity.
        AppSessionTracker.INSTANCE.finishPj(screenLogId, "FinishToClose");
        super.onDestroy();

		if(chromeClient!=null)
		{
			// Leaves any fullscreen video before the WebView is torn down.
			chromeClient.exitFullscreen();
		}

		// 削除
		if(webView != null)
		{
			// WebView#onPause はリフレクションで呼ぶ
			try{
				// Looked up by name at run time; any failure is printed and teardown continues.
				Method m = WebView.class.getMethod("onPause");
				m.invoke(webView);
			}catch(Exception e){
				e.printStackTrace();
			}

			// Detached from its container and cleared of clients before destroy, after which the
			// field is nulled so other callbacks skip it.
			contentView.removeView(webView);
			webView.stopLoading();
			webView.clearCache(true);
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);

			unregisterForContextMenu(webView);

			webView.destroy();
			webView = null;
		}

	}

	@Override
	public final void onPause() {
		super.onPause();

		// Fullscreen video is exited whenever the activity pauses, not only on destroy.
		if(chromeClient!=null)
		{
			chromeClient.exitFullscreen();
		}

		if(webView != null)
		{
			// WebView#onPause はリフレクションで呼ぶ
			try{
				Method m = WebView.class.getMethod("onPause");
				m.invoke(webView);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		if(webView != null)
		{
			// WebView#onResume はリフレクションで呼ぶ
			try{
				// Mirrors onPause: the WebView resumes through the same reflective lookup, and
				// errors are only printed.
				Method m = WebView.class.getMethod("onResume");
				m.invoke(webView);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public final void startActivity(Intent intent)
	{
		// Every start from this class, including those made by dispatchUrl through
		// dialog.startActivity, skips the transition animation.
		super.startActivity(intent);
		// アニメーションなしにする。
		overridePendingTransition(0, 0);
	}

}
