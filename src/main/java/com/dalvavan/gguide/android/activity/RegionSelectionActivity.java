/*
 * Shows a region picker whose loading cover splits and slides off screen the first time the window
 * gains focus; touching the spinner or pressing Enter on it opens a single-choice region dialog
 * instead of the spinner's own list. On OK, a changed region index is saved to preferences, the
 * station and EPG versions are set to "NG", and the memory and file caches are cleared. Then the
 * activity either finishes, for one fixed back URI, or starts the screen named by the
 * FORWARD_TARGET extra and finishes. mAreaCodeIdx carries the pick from the dialog's item clicks
 * to its OK handler.
 */
package com.dalvavan.gguide.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalvavan.gguide.android.Main;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.search.Search;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.util.DataCache;
import com.dalvavan.gguide.android.util.EventDetailCache;
import com.dalvavan.gguide.android.util.FileUtils;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;
import com.dalvavan.gguide.android.widget.ToastMaster;

public class RegionSelectionActivity extends Activity {
	private static final String TAG = RegionSelectionActivity.class.getSimpleName();
	
	/**
	 * Display size and orientation, refreshed each time the window gains focus and used only to
	 * size the two cover layouts.
	 */
	private int mScreenOrientation;
	private int mDisplayWidth;
	private int mDisplayHeight;
	/**
	 * Set by finishLoading so the cover animation plays once, though focus may be gained many
	 * times.
	 */
	private boolean mAnimationShown;
	/**
	 * Cover heights saved after sizing; finishLoading slides each layout by exactly this distance.
	 */
	private int mLayout1Height;
	private int mLayout2Height;
	private FrameLayout mLayout1;
	private LinearLayout mLayout2;
	
	/**
	 * Region index picked in the dialog; it becomes the stored area code only when OK is pressed.
	 */
	private int mAreaCodeIdx;

	private SharedPreferences mPreferences;
	private AlertDialog mRegionSelectionDialog;
	private Context mContext;
	
	/** Intent extra key telling where to go next after the region is chosen. */
	public static String FORWARD_TARGET = "forward.target";
	/** Go to {@link Search} activity with the data */
	public static int TARGET_SEARCH = 0;
	/** Go to {@link EventDetail} activity with the data */
	public static int TARGET_EVENT_DETAIL = 1;
	/** Go to {@link Main} activity with the extras */
	public static int TARGET_MAIN = 2;
	/** Go to welcome page (which is {@link Main} activity) */
	public static int TARGET_WELCOME_PAGE = 3;
	/** Go to {@link Main} activity with the extras and the VIEW action */
	public static int TARGET_MAIN_FINISH = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.region_selection);

		mContext = this;
		mPreferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
		
		// Fallback used when no area code is stored yet; it also becomes the dialog's preselected
		// item in that case.
		mAreaCodeIdx = 13; // set default position(idx) just in case.
		
		Spinner spinner = (Spinner)findViewById(R.id.spinner_regions);
	        
        // The spinner only displays the region list; a choice is made in the dialog, which loads
        // its entries from a different array.
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = new ArrayAdapter(this, R.layout.area_code_row, getResources().getStringArray(R.array.spinner_region_items));
        spinner.setAdapter(adapter);
        spinner.setSelection(0);

        // Returns true for both key down and key up, so the spinner never handles Enter or D-pad
        // center; the dialog opens on down only, once per press.
        spinner.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean ret = false;
				// Enter and D-pad center open the region dialog instead of the spinner.
				if ( keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER ) {
					if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
						showRegionSettingsDialog();
					}
					ret = true;
				}
				return ret;
			}
        });
        // Consumes every touch event, so the spinner's own dropdown never opens and the dialog
        // appears on ACTION_DOWN.
        spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				// Touching opens the region dialog instead of the spinner.
				if( action == MotionEvent.ACTION_DOWN ) {
					showRegionSettingsDialog();
				}
				return true;
			}
        });
        
        mLayout1 = (FrameLayout)findViewById(R.id.loading_screen_layout1);
        mLayout2 = (LinearLayout)findViewById(R.id.loading_screen_layout2);

        ((GGMApplication)getApplication()).trackPageView("/ggmapp/areaset");
	}

	// For animation
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			LogUtils.d(TAG, "WindowFocusChanged!");

			WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			mDisplayWidth = display.getWidth();
			mDisplayHeight = display.getHeight();
			mScreenOrientation = getResources().getConfiguration().orientation;
			
			if (mLayout1 == null)
				mLayout1 = (FrameLayout)findViewById(R.id.loading_screen_layout1);
			if (mLayout2 == null)
				mLayout2 = (LinearLayout)findViewById(R.id.loading_screen_layout2);

			// The first layout becomes a square with the shorter side as its height, and the
			// second takes the rest; e.g. landscape 800x480 gives 480 and 320, portrait 480x800
			// also gives 480 and 320. Math.max keeps the second height at zero or above.
			if (mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				mLayout1.getLayoutParams().height = mDisplayHeight;
				mLayout2.getLayoutParams().height = Math.max((mDisplayWidth - mDisplayHeight), 0);
			}
			else {
				mLayout1.getLayoutParams().height = mDisplayWidth;
				mLayout2.getLayoutParams().height = Math.max((mDisplayHeight - mDisplayWidth), 0);
			}

			mLayout1Height = mLayout1.getLayoutParams().height;
			mLayout2Height = mLayout2.getLayoutParams().height;

			// Sizing reruns on every focus gain, but the slide-out starts only the first time.
			if (!mAnimationShown)
				finishLoading();
		}
	}
	
	/**
	 * Slides the first layout up and the second down by their own heights over 800 ms, then hides
	 * each with GONE when its animation ends so it stops covering the screen.
	 */
	private void finishLoading() {
		if (mLayout1 == null || mLayout2 == null)
			return;

		TranslateAnimation anim1 = new TranslateAnimation(0, 0, 0, -mLayout1Height);
		TranslateAnimation anim2 = new TranslateAnimation(0, 0, 0, mLayout2Height);
		
		anim1.setDuration(800);
		anim2.setDuration(800);

		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				mLayout1.setVisibility(View.GONE);
			}
		});

		anim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				mLayout2.setVisibility(View.GONE);
			}
		});

		mLayout1.startAnimation(anim1);
		mLayout2.startAnimation(anim2);

        mAnimationShown = true;
	}
	
	/**
	 * Show the Dialog for region setting.
	 */
	private void showRegionSettingsDialog() {

		// Reloads the stored index so the dialog starts from the saved region; with nothing
		// stored, the current mAreaCodeIdx is kept.
		mAreaCodeIdx = mPreferences.getInt("uiej.android.epg.area.code", mAreaCodeIdx);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.dialog_area_code_title);

		builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				Intent startIntent = getIntent();

				String uriString = null;
				Uri uri = startIntent.getData();
				// With no FORWARD_TARGET extra the target is TARGET_MAIN.
				int targetForward = startIntent.getIntExtra(FORWARD_TARGET, TARGET_MAIN);
				if (uri!=null) uriString = uri.toString();

				// Default -1 never matches a list index, so when no region has been stored yet, OK
				// always takes the change path, even if the preselected item is left alone.
				int currentSelection = mPreferences.getInt("uiej.android.epg.area.code", -1);
				// When the region changes, reset the stored station data and the caches.
				if (currentSelection != mAreaCodeIdx) {
					ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = cm.getActiveNetworkInfo();
					
					// Without a connection the region change is refused,
					// except when forwarding to the welcome page.
					if (!(info != null && info.isConnected()) && targetForward != TARGET_WELCOME_PAGE) {
						String errorMsg = getResources().getString(R.string.toast_region_change_denied);
						showToast(errorMsg, Toast.LENGTH_LONG, false);
						
						return;
					}

					// From here on the region change is accepted: the new index and the
					// expired-data markers are written in a single commit.
					SharedPreferences.Editor prefEditor = mPreferences.edit();

					LogUtils.d(TAG,"SelectedIdx:" + mAreaCodeIdx);
					prefEditor.putInt("uiej.android.epg.area.code", mAreaCodeIdx);

					// Mark station data and EPG data as expired by setting "NG".
					prefEditor.putString("uiej.android.epg.station.data.version","NG");
					prefEditor.putString("uiej.android.epg.epg.data.version","NG");

					// Station id lists and the station URL depend on the region, so they are
					// removed rather than kept for the new one.
					prefEditor.remove("uiej.android.epg.station.ids");
					prefEditor.remove("uiej.android.epg.my.station.ids");

					prefEditor.remove("uiej.android.epg.station.url");

					// The flag for whether the programs in the program information screen are synchronized with the channel list screen.
					prefEditor.putBoolean("uiej.android.epg.sync.channel", true);

					// Log a warning if saving fails.
					if (!prefEditor.commit())
						LogUtils.w(TAG, "Failed saving the default area... storage space is probably full");
					
					// Clear in-memory caches
					StationDataCache.getInstance().clear();
					// Caches are cleared after the preferences commit and run even when the commit
					// fails, so stale region data is never served from memory.
					EventDetailCache.getInstance().clear();
					DataCache.getInstance().clear();
					
					// Clear in-file caches
					FileUtils.clearCacheAll(getCacheDir().getAbsolutePath());
				}

				// Reached both when the region is unchanged and after a successful change; the
				// offline refusal above returns before this point.
				dialog.dismiss();

				// Opened from this fixed URI, the activity just closes after the choice instead of
				// forwarding anywhere.
				if (uri != null && uriString.equals("http://region.example/appli/areaset_back")) {
					Log.d(TAG, "Finishing activity.");
					finish();
				} else {

					// Forward to next activity.
					if (targetForward == TARGET_SEARCH) {
						// Search and EventDetail both receive the original intent's data URI with
						// the VIEW action; every known target finishes this activity after
						// starting the next one.
						LogUtils.d(TAG, "Forwarding to Search Activity with Data:"+startIntent.getData());
						Intent searchIntent = new Intent(RegionSelectionActivity.this, Search.class);
						searchIntent.setAction(Intent.ACTION_VIEW);
						searchIntent.setData(startIntent.getData());
						startActivity(searchIntent);
						finish();
					} else if (targetForward ==  TARGET_EVENT_DETAIL) {
						LogUtils.d(TAG, "Forwarding to EventDetail Activity with Data:"+startIntent.getData());
						Intent eventDetailIntent = new Intent(RegionSelectionActivity.this, EventDetail.class);
						eventDetailIntent.setAction(Intent.ACTION_VIEW);
						eventDetailIntent.setData(startIntent.getData());
						startActivity(eventDetailIntent);
						finish();
					} else if (targetForward == TARGET_MAIN) {
						// The three Main targets copy the original extras; only TARGET_MAIN_FINISH
						// replaces the original action with VIEW.
						LogUtils.d(TAG, "Forwarding to Main activity (TARGET_MAIN)");
						Intent mainIntent = new Intent(RegionSelectionActivity.this, Main.class);
						mainIntent.setAction(startIntent.getAction());
						mainIntent.putExtras(startIntent.getExtras());
						startActivity(mainIntent);
						finish();
					} else if (targetForward == TARGET_MAIN_FINISH) {
						LogUtils.d(TAG, "Forwarding to Main activity (TARGET_MAIN_FINISH)");
						Intent mainIntent = new Intent(RegionSelectionActivity.this, Main.class);
						mainIntent.setAction(Intent.ACTION_VIEW);
						mainIntent.putExtras(startIntent.getExtras());
						startActivity(mainIntent);
						finish();
					} else if (targetForward == TARGET_WELCOME_PAGE) {
						LogUtils.d(TAG, "Forwarding to welcome page (Main activity)");
						Intent welcomePageIntent = new Intent(RegionSelectionActivity.this, Main.class);
						welcomePageIntent.setAction(startIntent.getAction());
						welcomePageIntent.putExtras(startIntent.getExtras());
						startActivity(welcomePageIntent);
						finish();
					} else
						LogUtils.w(TAG, "Unexpected forward target:"+targetForward);
				}
			}
		});

		// Cancel leaves both the stored index and the caches untouched; mAreaCodeIdx may still
		// hold the abandoned pick until the dialog is opened again.
		builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Preselects the stored index, or mAreaCodeIdx when none is stored.
		builder.setSingleChoiceItems(getResources().getStringArray(R.array.entries_list_provinces),
				mPreferences.getInt("uiej.android.epg.area.code",mAreaCodeIdx),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// Only records the pick; nothing is saved until OK.
				mAreaCodeIdx = whichButton;
			}
		});

		// Kept so onDestroy can dismiss the dialog if it is still open.
		mRegionSelectionDialog = builder.show();
	}

	/**
	 * Display a Toast with given message at the bottom of the screen.
	 * @param msg Message for a toast.
	 * @param length Display time of a toast.
	 * @param force Unused.
	 */
	private void showToast(String msg, int length, boolean force) {
		Toast notify = Toast.makeText(mContext, msg, length);
		notify.setGravity(Gravity.BOTTOM, 0, 0);
		// Passed to ToastMaster before show().
		ToastMaster.setToast(notify);
		notify.show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		LogUtils.d(TAG,"onDestroy() called");
		// Dismisses a dialog still showing when the activity is destroyed, so its window is not
		// left attached to a finished activity.
		if (mRegionSelectionDialog != null && mRegionSelectionDialog.isShowing()) {
			LogUtils.d(TAG,"Dialog Dismissed!");
			mRegionSelectionDialog.dismiss();
		}
	}
}
