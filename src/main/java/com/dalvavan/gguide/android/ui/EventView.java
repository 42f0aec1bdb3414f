/*
 * Draws one programme cell of a programme guide as a TextView: a bordered box whose text is padded
 * to the right of an optional square time box in the top-left corner that holds an hour label. The
 * state set through setmState picks the look and whether touches count: the time box appears for
 * STATE_VALID and STATE_PAST, and only STATE_VALID and STATE_VALID_NO_TIME_BOX react to taps. A
 * tap highlights the cell and, after a short delay, opens EventDetailActivity. The activity gets
 * extras from the attached EventData and its parent, plus the request date, station ids, search
 * URL and EPG URL set on this view. The highlight is then cleared.
 */
package com.dalvavan.gguide.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalvavan.gguide.android.activity.webview.EventDetailActivity;
import com.dalvavan.gguide.android.data.EventData;
import com.dalvavan.gguide.android.interfaces.Poolable;

public class EventView extends TextView implements Poolable {
	
	/**
	 * Delay in milliseconds between the highlight on touch-down and the launch of the detail
	 * screen, giving the highlight time to be drawn.
	 */
	private static final int TIME_INTERVAL = 200;
	private static final String TAG = EventView.class.getSimpleName();
	/** 無効な番組 */
	public static final int STATE_INVALID = 2;
	/** 有効な番組（時間枠あり）*/
	public static final int STATE_VALID = 0;
	/** 有効な番組（時間枠なし）*/
	public static final int STATE_VALID_NO_TIME_BOX = 1;
	/** 過ぎた番組（枠付）*/
	public static final int STATE_PAST = 3;
	/** 過ぎた番組（枠なし）*/
	public static final int STATE_PAST_NO_TIME_BOX = 4;
	private static final int TOUCHED_COLOR = Color.rgb(240, 179, 37);
	/**
	 * Multiplier from the sp value passed to setTextSize to pixels for the time box text.
	 */
	private final float mScaledDensity;
	private final Context mContext;
	private String mTimeBoxText;
	private EventData mEventData;
	private int mWidth, mHeight;
	/**
	 * Set on touch-down and cleared after the detail screen is started, so further touch-downs
	 * during the delay do not queue a second launch.
	 */
	private boolean mTouched;
	private Paint mBoxPaint;
	private Paint mTimeBoxPaint;
	private Paint mTextPaint;
	private float mTimeBoxW;
	private boolean mIsReleased;
	private int mState;
	private boolean mDetailDrawn;

	/* 番組詳細画面に渡す情報 */
	private String mEventRequestDate;
	private String mSearchUrl;
	private String mStationIDs;
	private String mEpgUrl;
	
	public EventView(Context context, float density, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScaledDensity = density;
		initEventView();
	}
	
	public EventView(Context context, float density) {
		super(context);
		mContext = context;
		mScaledDensity = density;
		initEventView();
	}
	
	/**
	 * Both constructors run this after super, so getTextSize() already reflects any text size from
	 * attrs.
	 */
	private final void initEventView() {

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(getTextSize() - 2); /* px value */
		mTextPaint.setColor(0xffffffff);
		mBoxPaint = new Paint();
		mBoxPaint.setStyle(Paint.Style.STROKE);
		mBoxPaint.setColor(0xff7f7f7f);
		mTimeBoxPaint = new Paint();
		mTimeBoxPaint.setStyle(Paint.Style.FILL);
		
		// Set Padding
		mTimeBoxW = mTextPaint.measureText("00") + 5;
		setPadding((int) mTimeBoxW + 1, 2, 2, 2);
		
		// 時間枠の背景色をグラデーションで設定
		LinearGradient grad = new LinearGradient(0, 0, mTimeBoxW, 0, 0xffbc810a, 0xffe9a653, Shader.TileMode.CLAMP);
		mTimeBoxPaint.setShader(grad);
		
	}
	
	/**
	 * Only records the width used for the border. It does not call TextView.setWidth, so layout is
	 * unaffected, and the next onMeasure replaces the value.
	 */
	@Override
	public void setWidth(int width) {
		mWidth = width;
	}
	
	@Override
	public void setHeight(int height) {
		mHeight = height;
	}
	
	public void setTimeBoxColor(int color) {
		mTimeBoxPaint.setColor(color);
	}
	
	public void setTimeBoxText(String hour) {
		mTimeBoxText = hour;
	}
	
	public void setEventData(EventData data) {
		mEventData = data;
	}
	
	public int getEventID() {
		// Returns -1 when no EventData is attached.
		return (mEventData != null) ? mEventData.getmEventID() : -1;
	}
	
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		// The argument is in sp, as for TextView.setTextSize, so it is scaled to pixels before 2
		// is subtracted. For example, size 12 at density 1.5 gives 12 × 1.5 − 2 = 16 px, and the
		// box width and padding are then recomputed from that size.
		mTextPaint.setTextSize(size * mScaledDensity - 2);
		mTimeBoxW = mTextPaint.measureText("00") + 5;
		setPadding((int) mTimeBoxW + 1, 2, 2, 2);
	}
	
	public void setTimeTextColor(int color) {
		mTextPaint.setColor(color);
	}
	
	
	public String getmEventRequestDate() {
		return mEventRequestDate;
	}
	
	public void setmEventRequestDate(String mEventRequestDate) {
		this.mEventRequestDate = mEventRequestDate;
	}
	
	public String getmSearchUrl() {
		return mSearchUrl;
	}
	
	public void setmSearchUrl(String mSearchUrl) {
		this.mSearchUrl = mSearchUrl;
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The border uses mWidth − 1 and mHeight − 1 so the right and bottom strokes fall inside
		// the view.
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		super.onDraw(canvas);
		
		// The time box is a square of side mTimeBoxW. The baseline (mTimeBoxW − (ascent +
		// descent)) / 2 centres the label vertically: a 20 px box with ascent −11 and descent 3
		// gives (20 + 8) / 2 = 14. mTimeBoxText must be set before a cell in these states is
		// drawn.
		if (mState == STATE_VALID || mState == STATE_PAST) {
			
			// 左の時間枠
			canvas.drawRect(0, 0, mTimeBoxW, mTimeBoxW, mTimeBoxPaint);
			
			// 時間枠のテキスト
			canvas.drawText(mTimeBoxText, 3, (mTimeBoxW - (fm.ascent + fm.descent)) / 2, mTextPaint);
		}
		
		// 境界線
		canvas.drawRect(0, 0, mWidth - 1, mHeight - 1, mBoxPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Stays true for every action on a valid cell, so the cell keeps receiving the rest of the
		// gesture; for any other cell, false lets the touch pass on.
		boolean result = true;
		
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			Log.d(TAG, "TouchEvent(DOWN) is called");
		} else if (action == MotionEvent.ACTION_UP) {
			Log.d(TAG, "TouchEvent(UP) is called");			
		} else if (action == MotionEvent.ACTION_CANCEL) {
			Log.d(TAG, "TouchEvent(CANCEL) is called");
		} else if (action == MotionEvent.ACTION_MOVE) {
			Log.d(TAG, "TouchEvent(MOVE) is called");
		} else {
			Log.d(TAG, "TouchEvent -> " + event.getAction());
		}
		
		// 有効な番組以外はイベントを処理しない
		if (mEventData == null || mEventData.getmParent() == null ||
				(mState != STATE_VALID && mState != STATE_VALID_NO_TIME_BOX)) {
			
			result = false;
			
		} else if (action == MotionEvent.ACTION_DOWN && mTouched == false) {
			
			// mTouched goes back to false only in startEventDetailActivity or through setmTouched.
			mTouched = true;
			setBackgroundColor(TOUCHED_COLOR);
			invalidate();
			
			// The launch runs on this view's handler after TIME_INTERVAL, so mEventData is read at
			// that moment, not at touch time.
			postDelayed(new Runnable() {				
				public void run() {
					startEventDetailActivity();
				}
			}, TIME_INTERVAL);
		}
		
		return result;
	}

	public String getmStationIDs() {
		return mStationIDs;
	}

	public void setmStationIDs(String mStationIDs) {
		this.mStationIDs = mStationIDs;
	}

	public String getmEpgUrl() {
		return mEpgUrl;
	}

	public void setmEpgUrl(String mEpgUrl) {
		this.mEpgUrl = mEpgUrl;
	}
	
	public boolean isReleased() {
		return mIsReleased;
	}

	public void setReleased(boolean released) {
		mIsReleased = released;
	}
	
	public boolean ismDetailDrawn() {
		return mDetailDrawn;
	}

	public void setmDetailDrawn(boolean mDetailDrawn) {
		this.mDetailDrawn = mDetailDrawn;
	}
	
	public int getmState() {
		return mState;
	}

	public void setmState(int mState) {
		this.mState = mState;
	}
	
	public void setmTouched( boolean flag){
		this.mTouched = flag;
	}
	
	/**
	 * program_id carries getmEventID and event_id carries getmEventID2. Station extras come from
	 * the event's parent, which onTouchEvent checked for null before scheduling this call.
	 */
	private void startEventDetailActivity() {
		
		Intent eventDetail = new Intent(mContext, EventDetailActivity.class);
		eventDetail.putExtra("epg_url", mEpgUrl);
		eventDetail.putExtra("station_id", mEventData.getmParent().getmStationID());
		eventDetail.putExtra("station_name", mEventData.getmParent().getmStationName());
		eventDetail.putExtra("station_type", mEventData.getmParent().getmCategoryID());
		eventDetail.putExtra("station_logo_url", mEventData.getmParent().getmChImageFilePath());
		
		eventDetail.putExtra("station_ph_ch_num", mEventData.getmParent().getmPhysicalChNum());
		
		eventDetail.putExtra("program_id", mEventData.getmEventID());
		
		eventDetail.putExtra("event_id", mEventData.getmEventID2());
		
		eventDetail.putExtra("event_date", mEventData.getmEventDate());
		eventDetail.putExtra("event_title", mEventData.getmTitle());
		
		eventDetail.putExtra("event_start_time", mEventData.getmStartTime());
		eventDetail.putExtra("event_duration", mEventData.getmDuration());		
		
		eventDetail.putExtra("event_request_date", mEventRequestDate);
		eventDetail.putExtra("station_ids", mStationIDs);
		eventDetail.putExtra("search_url", mSearchUrl);
		mContext.startActivity(eventDetail);
		// Clearing the highlight and mTouched after the activity starts lets the same cell be
		// tapped again.
		setBackgroundColor(Color.TRANSPARENT);
		invalidate();
		mTouched = false;
	}
}
