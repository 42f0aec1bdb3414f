/*
 * Settings screen whose single button launches the intent returned by
 * AppUtils.createEpgstationIntent(true). If that call returns null, it shows an error dialog whose
 * OK closes the screen. Lifecycle callbacks report to the tracking singletons, all keyed by
 * AbstractDecoder.getPageName(this). onStart records a screen-view behavior log and opens a
 * tracked screen, onStop closes it with the saved id, and onRestart logs a comeback.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.fragment.SimpleDialogFragment;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.user.AppUtils;
import app.view.MessageDialogFragment;
import app.webview.util.PushWebUtils;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public class CustomLatteSettingActivity extends ActivityBase
{
	// EPGの開始（追加管理画面表示）
	private class OpenEpgStationListener implements OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			final Intent epgstationIntent = AppUtils.createEpgstationIntent(true);
			// No intent could be built, so nothing is launched and the dialog from
			// showInvalidDataDialog is shown instead.
			if (epgstationIntent == null) {
				showInvalidDataDialog();
				return;
			}

			startActivity(epgstationIntent);
		}
	}

	// カスタムラッテデータが無効の場合
	public class ErrorDialogListener implements SimpleDialogFragment.DialogListener
	{
		private ErrorDialogListener() { }

		@Override
		public void positiveClick()
		{
			// OK leaves this settings screen entirely; the negative button does nothing.
			finish();
		}

		@Override
		public void negativeClick() { }

	}

	/**
	 * Returned by startScreen in onStart and handed back to finishScreen in onStop, pairing each
	 * start with its finish.
	 */
	public int sessionId;

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_custom_latte_setting);
        hideTabBar();
        setHeaderTitle(getString(R.string.settings_custom_epg_title));

        final Button addAndDeleteButton = findViewById(R.id.addAndDeleteButton);
        addAndDeleteButton.setOnClickListener(new OpenEpgStationListener());
    }

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
	}

	@Override
	public final void onStart() {
		super.onStart();
		final BehaviorLog svLog = PushWebUtils.createSvLog(AbstractDecoder.getScreenName(this));
		BehaviorLogRecorder.INSTANCE.logBehavior(svLog);
		sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
	}

    @Override
    public final void onStop() {
        // Closes the tracked screen before super.onStop, using the id from the matching onStart.
        AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
        super.onStop();
    }

	public final void showInvalidDataDialog() {
		MessageDialogFragment f = MessageDialogFragment.newInstance(
				getString(R.string.invalid_data_error_title),
				getString(R.string.invalid_data_error_message),
				"OK", null);
		// The listener ties the dialog's positive button to finishing this activity.
		f.listener = new ErrorDialogListener();
		f.show(getFragmentManager(), "dialog");
	}

}
