/*
 * A TextView with centred text that, in its default draw mode, strokes a 1 px line along its
 * bottom edge in the colour set by setBoxColor. Any other mode set through setmDrawMode leaves
 * only the text.
 */
package com.dalvavan.gguide.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TimeBarView extends TextView {
	
	/**
	 * The only mode value that draws anything extra; init also sets it as the default.
	 */
	private static final int DRAW_MODE_DOWN = 2;
	private Paint mLinePaint;
	private int mDrawMode;

	public TimeBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public TimeBarView(Context context) {
		super(context);
		init();
	}
	
	private final void init() {
		mLinePaint = new Paint();
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setColor(0xffffffff);
		mLinePaint.setStrokeWidth(1f);
		setGravity(Gravity.CENTER);
		
		mDrawMode = DRAW_MODE_DOWN;
    }
	
	public void setBoxColor(int color) {
		mLinePaint.setColor(color);
	}
	
	public int getmDrawMode() {
		return mDrawMode;
	}

	public void setmDrawMode(int mDrawMode) {
		this.mDrawMode = mDrawMode;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The line sits at getHeight() − 1 so it falls on the last pixel row inside the view.
		if (mDrawMode == DRAW_MODE_DOWN) {
			// 下の境界線
			canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, mLinePaint);
		}
	}
}
