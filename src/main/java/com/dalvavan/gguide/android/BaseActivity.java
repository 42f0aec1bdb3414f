/*
 * Abstract base for activities that share a header bar: a horizontally scrolling row of navigation
 * buttons, a date label and a day-change pulldown. onCreate lets the subclass build its layout
 * through extendsOnCreate, and only then looks up the header views, which are kept in static
 * fields shared by every instance. onStart looks the views up again, wires the buttons, and picks
 * the day-change or today item. It also restores the scroll offset that startActivity and
 * startActivityForResult put into the launching intent. onClick first closes an open pulldown or
 * menu; otherwise it routes the tapped header button to an activity (or to backToTop on the
 * current one) and records a tracking event.
 */
package com.dalvavan.gguide.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavan.gguide.android.activity.webview.MyMenuActivity;
import com.dalvavan.gguide.android.activity.webview.SearchByGenreActivity;
import com.dalvavan.gguide.android.activity.webview.SearchByTalentActivity;
import com.dalvavan.gguide.android.activity.webview.SearchByWordActivity;
import com.dalvavan.gguide.android.activity.webview.TopActivity;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.widget.CustomMenu;
import com.dalvavan.gguide.android.widget.TimeChangePullDown;

import java.text.DecimalFormat;

/**
 * 各アクティビティスーパークラス
 */
public abstract class BaseActivity extends Activity implements android.view.View.OnClickListener {

	/**
	 * Extra keys carrying the header scroll offsets from the launching activity to the launched
	 * one; the two defaults below make an intent without these extras start scrolled to 0,0.
	 */
	private final String HEDDER_SCROLL_X = "hedder_scroll_x";
	private final String HEDDER_SCROLL_Y = "hedder_scroll_y";
	private final int hedderX = 0;
	private final int hedderY = 0;

	/**
	 * ヘッダー部のボタンID
	 */
	private final int heddeBtnIds[] = {
			R.id.hedder_btn_daychange,
			R.id.hedder_btn_today,
			R.id.hedder_btn_top,
			R.id.hedder_btn_genre_search,
			R.id.hedder_btn_talent_search,
			R.id.hedder_btn_word_search,
			R.id.hedder_btn_mymenu
	};

	/** ヘッダー部の高さ */
	public static int HEDDER_HEIGHT;

	/** ヘッダー部のレイアウト */
	public static RelativeLayout mHedder;

	/** ヘッダー部のスクロールエリア */
	public static HorizontalScrollView mHedderScroll;

	/** ヘッダー部の日変更エリア右部 */
    public static ImageView mHedderImage;

	/** 日付変更 */
    public static TimeChangePullDown mPullDown;

	/** ヘッダー部の日付テキスト */
	public static TextView mHedderText;

	/** 時間調整 */
	protected int mTimeAdjustedHour;

	/** 現在の日付ID */
	protected int mCurrentDate = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the lookups so the views the subclass installs here can be found; a layout
		// without a header yields null from findViewById.
		extendsOnCreate(savedInstanceState);

		mHedder = (RelativeLayout)findViewById(R.id.hedder);
        if(mHedder != null){
        	// Tiling in both directions fills the header at any width instead of stretching one
        	// copy of the bitmap.
        	BitmapDrawable hedderBg = (BitmapDrawable) getResources().getDrawable(R.drawable.hedder_base);
        	hedderBg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            mHedder.setBackgroundDrawable(hedderBg);
        }

		mHedderScroll = (HorizontalScrollView)findViewById(R.id.hedder_scroll);
		mHedderImage = (ImageView)findViewById(R.id.hedder_right_cover);
		mHedderText = (TextView)findViewById(R.id.hedder_day);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Repeated on every start because the static fields may have been overwritten by another
		// BaseActivity instance meanwhile; this points them back at this activity's views.
		mHedder = (RelativeLayout)findViewById(R.id.hedder);
		mHedderScroll = (HorizontalScrollView)findViewById(R.id.hedder_scroll);
		mHedderImage = (ImageView)findViewById(R.id.hedder_right_cover);
		mHedderText = (TextView)findViewById(R.id.hedder_day);
		setHedderButtonsLisner();
		hiddenHedderItem();
		// mHedderText must have been found above, or this dereference fails.
		if (!isDispDate()) {
			mHedderText.setText("");
		}

		// The scroll is applied 100 ms later on this thread's handler. scrollTo sets the absolute
		// position, so it lands on the passed offset wherever the view starts.
		Handler handler = new Handler();
		handler.postDelayed(
			new Runnable() {
				@Override
				public void run() {
					mHedderScroll.scrollTo(
							getIntent().getIntExtra(HEDDER_SCROLL_X, hedderX),
							getIntent().getIntExtra(HEDDER_SCROLL_Y, hedderY));
				}
			}, 100);

		Log.d("", "tanaka@ debug onStart intent X = "
				+ getIntent().getIntExtra(HEDDER_SCROLL_X, hedderX));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("", "tanaka@ debug onResume scroll X = " + mHedderScroll.getScrollX());
	}

	/**
	 * 抽象化したヘッダーの表示切替
	 */
	protected void hiddenHedderItem() {
		// Both branches set all four views, so exactly one of the day-change and today groups
		// (item plus its divider line) is shown after each start, whatever the previous state was.
		if (!isDisplayDayChange()) {
			findViewById(R.id.hedder_daychange).setVisibility(View.GONE);
			findViewById(R.id.hedder_line_daychange).setVisibility(View.GONE);
			findViewById(R.id.hedder_today).setVisibility(View.VISIBLE);
			findViewById(R.id.hedder_line_today).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.hedder_today).setVisibility(View.GONE);
			findViewById(R.id.hedder_line_today).setVisibility(View.GONE);
			findViewById(R.id.hedder_daychange).setVisibility(View.VISIBLE);
			findViewById(R.id.hedder_line_daychange).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * ヘッダー部の日付
	 * 週は1(日)から7(土)が順に渡される
	 *
	 **/
	protected void setHedderDate(final int month, final int day, final int week) {
		Log.d("", "tanaka@ debug month = " + month + " day = " + day + " week = " + getWeekString(week));
		TextView hedder = (TextView)findViewById(R.id.hedder_day);
		// Pads to two digits, e.g. month 3, day 7, week 4 gives "03/07(水)"; a week outside 1 to 7
		// gives empty parentheses, "03/07()".
		DecimalFormat df = new DecimalFormat("00");
		hedder.setText(new StringBuilder()
							.append(df.format(month)).append("/")
							.append(df.format(day)).append("(")
							.append(getWeekString(week)).append(")")
							.toString()
		);
		hedder.invalidate();
	}

	/**
	 * Default is false; when a subclass returns true, the day-change tap skips the pulldown toggle
	 * but still records the tracking event.
	 */
	protected boolean getIsOpenMenu(){
		return false;
	}

	protected int getOneHourHeight(){
		return 0;
	}

	/**
	 * 週の文字列を返す
	 *
	 * @param week  週の数値
	 * @return 対象の週 文字列
	 */
	private String getWeekString(int week) {
		// Any value outside 1 to 7 falls through the switch and returns this empty string.
		String w = "";
		switch (week) {
			case 1:
				w = "日";
				break;
			case 2:
				w = "月";
				break;
			case 3:
				w = "火";
				break;
			case 4:
				w = "水";
				break;
			case 5:
				w = "木";
				break;
			case 6:
				w = "金";
				break;
			case 7:
				w = "土";
				break;
		}
		return w;
	}

	/**
	 * ヘッダー部のボタンリスナー処理
	 */
	private void setHedderButtonsLisner() {
		// Visits ids in heddeBtnIds order and stops at the first id not found, so buttons later in
		// the array get no listener.
		for(int res: heddeBtnIds) {
			final Button btn = (Button)findViewById(res);
			if (btn == null) break;
			btn.setOnClickListener(this);
		}
	}

	public void hedderFocusble(int resId){
		// An id of 0 is ignored; otherwise the button is marked selected and all active indicators
		// are recomputed from the buttons' selected states.
		if(resId != 0){
			Button btn = (Button)findViewById(resId);
			btn.setSelected(true);
			setActiveLine();
		}
	}

	public void hedderUnFocusble(int resId){
		if(resId != 0){
			Button btn = (Button)findViewById(resId);
			btn.setSelected(false);
			setActiveLine();
		}
	}

	/**
	 * Covers all seven header buttons: a selected button shows its active indicator, and an
	 * unselected one hides it and stops being focusable. INVISIBLE rather than GONE keeps the
	 * indicator's space, so the header row does not shift.
	 */
	private void setActiveLine(){
		Button btn = (Button)findViewById(R.id.hedder_btn_daychange);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_daychange).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_daychange).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}

		btn = (Button)findViewById(R.id.hedder_btn_genre_search);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_genre_search).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_genre_search).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}

		btn = (Button)findViewById(R.id.hedder_btn_mymenu);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_mymenu).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_mymenu).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}
		btn = (Button)findViewById(R.id.hedder_btn_talent_search);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_talent_search).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_talent_search).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}
		btn = (Button)findViewById(R.id.hedder_btn_today);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_today).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_today).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}
		btn = (Button)findViewById(R.id.hedder_btn_top);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_top).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_top).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}
		btn = (Button)findViewById(R.id.hedder_btn_word_search);
		if(btn.isSelected()){
			findViewById(R.id.hedder_active_word_search).setVisibility( View.VISIBLE );
		}else{
			findViewById(R.id.hedder_active_word_search).setVisibility( View.INVISIBLE );
			btn.setFocusableInTouchMode(false);
			btn.setFocusable(false);
			if(btn.requestFocus()){
				btn.requestFocusFromTouch();
			}
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Attaches the current header offsets so the next activity's onStart can restore the same
		// scroll position; with no scroll view nothing is added and the next one starts at 0,0.
		if (mHedderScroll != null) {
			Log.d("", "tanaka@ debug startActivity X = "
					+ mHedderScroll.getScrollX() + " Y = " + mHedderScroll.getScrollY());
			intent.putExtra(HEDDER_SCROLL_X, mHedderScroll.getScrollX());
			intent.putExtra(HEDDER_SCROLL_Y, mHedderScroll.getScrollY());
		}
		super.startActivity(intent);
	}
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Same offset hand-off as startActivity, for activities launched for a result.
		if (mHedderScroll != null) {
			Log.d("", "tanaka@ debug startActivityForResult X = "
					+ mHedderScroll.getScrollX() + " Y = " + mHedderScroll.getScrollY());
			intent.putExtra(HEDDER_SCROLL_X, mHedderScroll.getScrollX());
			intent.putExtra(HEDDER_SCROLL_Y, mHedderScroll.getScrollY());
		}
		super.startActivityForResult(intent, requestCode);
	}

	public void onClick(View view) {
	    // Order matters: while the pulldown or the menu is open, any tap here only closes it and
	    // never navigates.
	    if( mPullDown.getIsOpen() ){
	        mPullDown.changeState(getSubContext());
	        hedderUnFocusble(R.id.hedder_btn_daychange);
	        // Passes the pulldown's state after the toggle.
	        setEventViewCanTouch(mPullDown.getIsOpen());
	    } else if( (getMenu()!=null) && getMenu().getIsOpenMenu() ) {
	        getMenu().changeState(getSubContext());
	        setEventViewCanTouch(getMenu().getIsOpenMenu());
	    } else {
	    	int id = view.getId();
	    	String action = "";

	    	GGMApplication app = (GGMApplication)getApplication();

	        switch(id) {
	    		case R.id.hedder_btn_daychange:
	    			if( getIsOpenMenu() == false ){
	    			    // Reached only while the pulldown is closed, so this passes true, computed
	    			    // before the toggle below.
	    			    setEventViewCanTouch(!mPullDown.getIsOpen());
	    		        mPullDown.setDisableBtn(
	    		        		(mCurrentDate == 0 ) ? mTimeAdjustedHour : 5 );
	    			    mPullDown.changeState(this.getSubContext());
	    			    // Selecting or deselecting the button makes its active indicator follow
	    			    // the pulldown's new state.
	    			    if( mPullDown.getIsOpen() ){
	    			    	hedderFocusble(R.id.hedder_btn_daychange);
	    			    }else{
	    			    	hedderUnFocusble(R.id.hedder_btn_daychange);
	    			    }
	    			}
	    			action = "tap_change_timezone";
	    			break;
	    		case R.id.hedder_btn_today:
	    			// Leaves action empty, so no tracking event is sent for this button.
	    			startWebViewActivity(new Intent(getSubContext(), Main.class));
	    			break;
	    		case R.id.hedder_btn_top:
	    			// When this activity is already the target, it resets itself with backToTop
	    			// instead of starting another instance; the other navigation cases below work
	    			// the same way.
	    			if (this instanceof TopActivity) {
	    				((TopActivity)this).backToTop();
	    			} else {
		    			startWebViewActivity(new Intent(getSubContext(), TopActivity.class));
	    			}
	    			action = "tap_home";
	    			break;
	    		case R.id.hedder_btn_mymenu:
	    			if (this instanceof MyMenuActivity) {
	    				((MyMenuActivity)this).backToTop();
	    			} else {
	    				startWebViewActivity(new Intent(getSubContext(), MyMenuActivity.class));
	    			}
	    			action = "tap_myprograms";
	    			break;
	    		case R.id.hedder_btn_talent_search:
	    			if (this instanceof SearchByTalentActivity) {
	    				((SearchByTalentActivity)this).backToTop();
	    			} else {
	    				startWebViewActivity(new Intent(getSubContext(), SearchByTalentActivity.class));
	    			}
	    			action = "tap_search_talent";
	    			break;
	    		case R.id.hedder_btn_word_search:
	    			if (this instanceof SearchByWordActivity) {
	    				((SearchByWordActivity)this).backToTop();
	    			} else {
	    				Intent wordSearch = new Intent(new Intent(getSubContext(), SearchByWordActivity.class));
	    				startWebViewActivity(wordSearch);
	    			}
	    			action = "tap_search_keyword";
	    			break;
	    		case R.id.hedder_btn_genre_search:
	    			if (this instanceof SearchByGenreActivity) {
	    				((SearchByGenreActivity)this).backToTop();
	    			} else {
	    				Intent i = new Intent(new Intent(getSubContext(), SearchByGenreActivity.class));
	    				startWebViewActivity(i);
	    			}
	    			action = "tap_search_genre";
	    			break;
	    	}

	        // Sends one event under category "ggmapp.topmenu" with an empty label and value 0; an
	        // empty action (today button or an unmatched id) sends nothing.
	        if( !action.equals("") ){
	        	app.trackEvent("ggmapp.topmenu", action, "", 0);
	        }
	    }
	}

	/**
	 * Returning false clears the header date text on every start; extendsOnCreate is called from
	 * onCreate before the header lookups.
	 */
	public abstract boolean isDispDate();
	public abstract void extendsOnCreate(Bundle savedInstanceState);

	/**
	 * Activityの場合はthisを、それ以外の場合はオーナーのActivityを返す
	 */
	public abstract Context getSubContext();


	/**
	 * DayChangeメニュー表示フラグ
	 */
	public abstract boolean isDisplayDayChange();

	/**
	 * Default null, which onClick treats as having no menu.
	 */
	protected CustomMenu getMenu() {
		return null;
	}

	/**
	 * No-op by default; onClick calls it with the open state of the pulldown or menu.
	 */
	public void setEventViewCanTouch(boolean canTouch){
	}

	/**
	 * Routes through the overridden startActivity, so the scroll extras are attached; subclasses
	 * may override how the activity is launched.
	 */
	protected void startWebViewActivity(Intent intent) {
		startActivity(intent);
	}

}
