/*
 * Shows a notice as a dialog: a web page loaded from NotificationData's URL, one or two buttons,
 * and an optional "don't show again" checkbox. Each button click and each link followed inside the
 * page passes an action string to btnClickEvent. That method sorts the string by prefix in
 * getClickAction, then opens the browser, opens OtherWebViewActvity or launches another app, and
 * dismisses the dialog afterwards in every case. The checkbox state is written to
 * SharedPreferences inverted, and the plain value is kept in nData. Showing the dialog and tapping
 * its buttons are logged through the application's trackEvent.
 */
package com.dalvavan.gguide.android.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.data.NotificationData;

/**
 * お知らせダイアログクラス
 *
 */
public class NotificationDialog extends Dialog implements CompoundButton.OnCheckedChangeListener{
	// データ
	private NotificationData nData = null;

	// 確認画面ボタンアクションID
	private final int ACTION_ID_CLOSE = 0; // ダイアログ閉じる
	/**
	 * Values returned by getClickAction and switched on in btnClickEvent.
	 */
	private final int ACTION_ID_WEB_TO = 1; // ブラウザ開く
	private final int ACTION_ID_WEBVIEW_TO = 2; // WEBVIEW開く
	private final int ACTION_ID_APP_TO = 3; // アプリへ行く
	/**
	 * Indexes into the array made by splitting the ggmapp parameters on "&": the package part
	 * comes first and the activity part second.
	 */
	private final int ACTION_ID_APP_TO_PACKAGE = 0; // 対象アプリ起動
	private final int ACTION_ID_APP_TO_ACTIVITY = 1; // 対象アプリ起動

	// ボタンイベント判定用文字列
	private final String ACTION_CLOSE = "close://"; // ダイアログ閉じる
	/**
	 * getClickAction tests only the close, ggmapp and ggmhttp prefixes, so any string matching
	 * none of them, this one included, is handled as a browser URL.
	 */
	private final String ACTION_WEB_TO = "http://"; // ブラウザ開く
	private final String ACTION_WEBVIEW_TO = "ggmhttp://"; // WEBVIEW開く
	private final String ACTION_APP_TO = "ggmapp://"; // アプリへいく
	private final String ACTION_APP_TO_ACTION = "action="; // アプリへいく
	private final String ACTION_APP_TO_PACKAGE = "package="; // アプリへいく
	private final String ACTION_APP_TO_ACTIVITY = "activity="; // アプリへいく
	private final String ACTION_APP_TO_SEPARATOR = "&"; // アプリへいく

	// コンテキスト
	private final Context mContext;

	//　設定ファイル　保存確認
	private final SharedPreferences mPreference;

	private final GGMApplication app;

	/**
	 * Set true in show and false in dismiss, and read through getIsShow.
	 */
	private boolean isShow = false;


	/*
	 * コンストラクター (non-Javadoc)
	 */
	public NotificationDialog(Context context, NotificationData data, SharedPreferences preference, GGMApplication application) {
		// The content view must be set before setUpView, because setUpView looks up its child
		// views by id.
		super(context, R.style.NotificationDialog);

		setContentView(R.layout.notification_dialog);
		mContext = context;
		nData = data;
		mPreference =  preference;
		this.app = application;

		// Runs last because it reads nData and mPreference, which must already be assigned.
		setUpView();
	}

	/**
	 * コンポーネントをセットアップします
	 */
	private void setUpView() {
		// コンポーネント取得
		WebView web = (WebView)findViewById(R.id.notification_webview);
		Button btn1 = (Button)findViewById(R.id.notification_button_1);
		Button btn2 = (Button)findViewById(R.id.notification_button_2);
		CheckBox repeatCheck = (CheckBox)findViewById(R.id.notification_check_box);
		ProgressBar progress = (ProgressBar)findViewById(R.id.notification_progress);
		// The spinner stays visible until WebClient.onPageFinished hides it.
		progress.setVisibility(View.VISIBLE);

		// ボタン1（左）
		btn1.setText(nData.getBtn1Name());
		// A click runs the button's action, which dismisses the dialog, and then logs the tap
		// together with the notice number.
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnClickEvent(nData.getBtn1Action());
                app.trackEvent("ggmapp.info","tap_button_1", "", nData.getNumber());
			}
		});

		// ボタン2（右）
		if(nData.getBtn2Name().equals("")){
			// 非表示にする
			btn2.setVisibility(View.GONE);
		} else {
			// 表示
			btn2.setText(nData.getBtn2Name());
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btnClickEvent(nData.getBtn2Action());
	                app.trackEvent("ggmapp.info","tap_button_2", "", nData.getNumber());
				}
			});
		}

		// 再表示/しないチェックボックス
		if(nData.getDispRepeat()==true){
			// The preference is written as soon as the dialog is built, inverted from the initial
			// checked state: if isRepeat is true the box starts checked and false is stored.
			repeatCheck.setVisibility(View.VISIBLE);
			repeatCheck.setChecked(nData.getIsRepeat());
			SharedPreferences.Editor edit = mPreference.edit();
			edit.putBoolean("uiej.android.epg.seved.notification.repeat", (repeatCheck.isChecked() ? false : true));
			edit.commit();
		} else{
			// 非表示にして再表示しないのニュユアンスにする
			repeatCheck.setVisibility(View.GONE);
			// A hidden checkbox means the notice is treated as not repeating.
			nData.setIsRepeat(false);
		}

		// WEB VIEW
		web.setVerticalScrollbarOverlay(true);
		// Sends every link navigation inside the page to btnClickEvent instead of loading it in
		// place.
		web.setWebViewClient(new WebClient());
		web.loadUrl(nData.getWebViewUrl());
	}

	/**
	 * チェックボックスの変更リスナを設定します（常にこのダイアログ自身を登録）
	 * @param listener
	 */
	public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
		// Registers this dialog itself, so onCheckedChanged saves each change.
		CheckBox chk = (CheckBox)findViewById(R.id.notification_check_box);
		chk.setOnCheckedChangeListener(this);
	}


	/**
	 * ボタン押下時のイベント
	 * @param act アクション文字列
	 */
	private void btnClickEvent(String act) {
		// Launches the target chosen by the action's prefix, or does nothing for close and unknown
		// kinds, and then always dismisses the dialog.
		Uri uri = null;

		// アクションの種類
		switch(getClickAction(act)){
			case ACTION_ID_WEB_TO:
				// ブラウザ起動
				uri = Uri.parse(act);
				Intent browser = new Intent(Intent.ACTION_VIEW, uri);
				try {
					mContext.startActivity(browser);
				} catch(ActivityNotFoundException e) {
					// 対象がなかった場合はトーストだす。
					Toast.makeText(mContext, "アプリが見つかりませんでした", Toast.LENGTH_SHORT).show();
				}
				break;

			case ACTION_ID_WEBVIEW_TO:
				// Webview起動
				Intent webview = new Intent(mContext, OtherWebViewActvity.class);
				webview.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", act.substring(3));
				webview.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.mode", OtherWebViewActvity.MODE_DAIALOG);
				mContext.startActivity(webview);
				break;


			case ACTION_ID_APP_TO:
				// 他アプリ起動
				try {
					String param = act.substring(ACTION_APP_TO.length());
					Intent app = new Intent();
					if(param.startsWith(ACTION_APP_TO_ACTION)) {
						String action = param.substring(ACTION_APP_TO_ACTION.length());
						app.setAction(action);
					} else if(param.startsWith(ACTION_APP_TO_PACKAGE)) {
						// If there is no "&", the split gives a single element, and reading index
						// 1 throws ArrayIndexOutOfBoundsException, which the catch below turns
						// into the "app not found" toast.
						String[] paramData= param.split(ACTION_APP_TO_SEPARATOR);
						String packageStr = paramData[ACTION_ID_APP_TO_PACKAGE].substring(ACTION_APP_TO_PACKAGE.length());
						String activityStr = paramData[ACTION_ID_APP_TO_ACTIVITY].substring(ACTION_APP_TO_ACTIVITY.length());
						app.setClassName(packageStr, activityStr);
					}

					mContext.startActivity(app);
				} catch(ActivityNotFoundException | ArrayIndexOutOfBoundsException e) {
					// 対象がなかった場合はトーストだす。
					Toast.makeText(mContext, "アプリが見つかりませんでした", Toast.LENGTH_SHORT).show();
				}
				break;

			case ACTION_ID_CLOSE:
				// なにもしない
				break;

			default:
				// なにもしない
				break;
		}

		// ダイアログ閉じる
		dismiss();
	}

	/*
	 * 押下時の動作を識別します
	 */
	private int getClickAction(String clickAct) {
		return clickAct.startsWith(ACTION_CLOSE) ? ACTION_ID_CLOSE :
			   clickAct.startsWith(ACTION_APP_TO) ? ACTION_ID_APP_TO :
			   clickAct.startsWith(ACTION_WEBVIEW_TO) ? ACTION_ID_WEBVIEW_TO : ACTION_ID_WEB_TO;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#show()
	 */
	public void show() {
		super.show();

		isShow = true;
        // Every call to show logs a view_info event with the notice number.
        app.trackEvent("ggmapp.info","view_info", "", nData.getNumber());
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Dialog#dismiss()
	 */
	public void dismiss() {
		super.dismiss();

		isShow = false;
	}

	/**
	 * WebViewClientクラス
	 *
	 */
	public class WebClient extends WebViewClient {
	    @Override
	    public void onPageFinished(WebView view, String url) {
	        // Hides the loading spinner that setUpView made visible.
	        ProgressBar progress = (ProgressBar)NotificationDialog.this.findViewById(R.id.notification_progress);
	        progress.setVisibility(View.GONE);
	        super.onPageFinished(view, url);
	    }

	    @Override
	    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
	        return super.shouldOverrideKeyEvent(view, event);
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// Any link the page follows runs the same path as a button, so it also dismisses the
	    	// dialog; returning true stops the WebView from loading the URL itself.
	    	btnClickEvent(url);
	        return true;
	    }
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()) {
		case R.id.notification_check_box:
			// チェックボックスの内容を保存
			SharedPreferences.Editor edit = mPreference.edit();
			// Saves the inverse of isChecked, as setUpView does, while nData keeps the
			// non-inverted value.
			edit.putBoolean("uiej.android.epg.seved.notification.repeat", (isChecked ? false : true));
			nData.setIsRepeat(isChecked);
			edit.commit();
			break;
		}
	}

	public boolean getIsShow() {
		return isShow;
	}

	public NotificationData getData() {
		return nData;
	}
}
