/*
 * Builds and tracks three modal alert dialogs (an error message, an unsupported-device notice and
 * an update prompt) and reports the user's choice to one DialogEventListener as EVT_ codes. Each
 * dialog has a shown flag that is set when it is created and cleared only by its cancel listener,
 * so a second request while it is up is ignored. Closing by the OK button or the back or clear key
 * cancels the dialog and then sends EVT_FINISH; the update dialog's button sends
 * EVT_BROWSER_UPDATE_SITE first. show, hide and destroy act on every dialog whose flag is still
 * set, so the host can follow its own lifecycle.
 */
package com.dalvavan.gguide.android.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.interfaces.DialogEventListener;

public class Dialogs {

	private static final String TAG = Dialogs.class.getSimpleName();
	
	/**
	 * Event codes passed to the listener's onDialogEvent, always with null as the second argument.
	 */
	public static final int EVT_FINISH = 0;
	public static final int EVT_BROWSER_UPDATE_SITE = 1;
	
	private Context mContext;
	private DialogEventListener mListener;
	
	private boolean mErrorShown;
	private AlertDialog mErrorDialog;
	
	private boolean mProhibitUseDialogShown;
	private AlertDialog mProhibitUseDialog;
	
	private boolean mUpdateDialogShown;
	private AlertDialog mUpdateDialog;
	
	public Dialogs(Context context) {
		mContext = context;
	}
	
	/**
	 * Must be called before any button or handled key fires, because every callback dereferences
	 * mListener without a null check.
	 */
	public void setListener(DialogEventListener l) {
		mListener = l;
	}
	
	/**
	 * エラーダイアログを表示
	 */
	public void showErrorDialog(String t, String m) {
		
		// The flag stays true from creation until the dialog is cancelled, so further errors while
		// it is up keep the first title and message.
		if (mErrorShown == true)
			return;
		
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialg) {
				// Runs for each cancel path here (OK button, back or clear key, destroy) and
				// re-arms showErrorDialog.
				mErrorShown = false;
			}
		};
		
		DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling before notifying clears the shown flag first, so a listener that asks
				// for a dialog again is not blocked by the guard.
				dialog.cancel();
				mListener.onDialogEvent(EVT_FINISH, null);
			}
		};
		
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// 戻るキー、クリアキーでアプリ終了。検索キーは無視する
				if (event.getAction() == KeyEvent.ACTION_UP) {
					switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
					case KeyEvent.KEYCODE_CLEAR:
						dialog.cancel();
						mListener.onDialogEvent(EVT_FINISH, null);
						return true;
					case KeyEvent.KEYCODE_SEARCH:
						
						return true;
					default:
						break;
					}
				}
				return false;
			}
		};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(t);
		builder.setMessage(m);
		builder.setPositiveButton("OK", buttonListener);
		builder.setOnKeyListener(keyListener);
		builder.setOnCancelListener(cancelListener);
		
		mErrorShown = true;
		mErrorDialog = builder.create();
		mErrorDialog.show();
	}
	
	/**
	 * 非対応機種のダイアログを表示
	 */
	public void showProhibitUseDialog() {
		
		if (mProhibitUseDialogShown == true)
			return;
		
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialg) {
				mProhibitUseDialogShown = false;
			}
		};
		
		DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				mListener.onDialogEvent(EVT_FINISH, null);
			}
		};
		
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// 戻るキー、クリアキーでアプリ終了。メニューキーと検索キーは無視する
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
					case KeyEvent.KEYCODE_CLEAR:
						dialog.cancel();
						mListener.onDialogEvent(EVT_FINISH, null);
						return true;
					case KeyEvent.KEYCODE_MENU:
					case KeyEvent.KEYCODE_SEARCH:
						
						return true;
					default:
						break;
					}
				}
				return false;
			}
		};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(mContext.getString(R.string.prohibit_use_dialog_title));
		String m = mContext.getString(R.string.prohibit_use_dialog_msg);
		// String.replace swaps every literal lowercase "x" in the resource text for Build.DEVICE,
		// so the message wording must contain no other lowercase x.
		builder.setMessage(m.replace("x", Build.DEVICE));
		builder.setPositiveButton("OK", buttonListener);
		builder.setOnKeyListener(keyListener);
		builder.setOnCancelListener(cancelListener);
		
		mProhibitUseDialogShown = true;
		mProhibitUseDialog = builder.create();
		mProhibitUseDialog.show();
	}
	
	/**
	 * アプリ更新時のアップデータのダイアログ表示
	 */
	public void showUpdateDialog() {
		
		if (mUpdateDialogShown == true)
			return;
		
		DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialg) {
				mUpdateDialogShown = false;
			}
		};
		
		DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The update-site event goes out before the dialog is cancelled, and EVT_FINISH
				// follows, so the listener sees the two events in that order.
				mListener.onDialogEvent(EVT_BROWSER_UPDATE_SITE, null);
				dialog.cancel();
				mListener.onDialogEvent(EVT_FINISH, null);
			}
		};
		
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				
				// 戻るキー、クリアキーでアプリ終了。メニューキーと検索キーは無視する
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch(keyCode) {
					case KeyEvent.KEYCODE_BACK:
					case KeyEvent.KEYCODE_CLEAR:
						dialog.cancel();
						mListener.onDialogEvent(EVT_FINISH, null);
						return true;
					case KeyEvent.KEYCODE_MENU:
					case KeyEvent.KEYCODE_SEARCH:
						
						return true;
					default:
						break;
					}
				}
				return false;
			}
		};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(mContext.getString(R.string.update_dialog_title));
		String m = mContext.getString(R.string.update_dialog_msg);
		builder.setMessage(m);
		builder.setPositiveButton("OK", buttonListener);
		builder.setOnKeyListener(keyListener);
		builder.setOnCancelListener(cancelListener);
		
		mUpdateDialogShown = true;
		mUpdateDialog = builder.create();
		mUpdateDialog.show();
	}
	
	/**
	 * Shows again any dialog left hidden by hide; a dialog already cancelled has its flag cleared
	 * and is skipped.
	 */
	public void show() {
		if (mErrorShown && mErrorDialog != null) {
			mErrorDialog.show();
		}
		
		if (mProhibitUseDialogShown && mProhibitUseDialog != null) {
			mProhibitUseDialog.show();
		}
		
		if (mUpdateDialogShown && mUpdateDialog != null) {
			mUpdateDialog.show();
		}
	}
	
	/**
	 * Hides without cancelling, so the flags stay set and a later show brings the same dialogs
	 * back.
	 */
	public void hide() {
		if (mErrorShown && mErrorDialog != null) {
			mErrorDialog.hide();
		}
		
		if (mProhibitUseDialogShown && mProhibitUseDialog != null) {
			mProhibitUseDialog.hide();
		}
		
		if (mUpdateDialogShown && mUpdateDialog != null) {
			mUpdateDialog.hide();
		}
	}
	
	/**
	 * Cancelling runs each cancel listener and clears its flag without sending EVT_FINISH, since
	 * only buttons and keys send events.
	 */
	public void destroy() {
		if (mErrorShown && mErrorDialog != null) {
			mErrorDialog.cancel();
		}
		
		if (mProhibitUseDialogShown && mProhibitUseDialog != null) {
			mProhibitUseDialog.cancel();
		}
		
		if (mUpdateDialogShown && mUpdateDialog != null) {
			mUpdateDialog.cancel();
		}
		
		// The show*Dialog methods build with mContext, so after this the instance cannot create
		// new dialogs.
		mContext = null;
	}
}
