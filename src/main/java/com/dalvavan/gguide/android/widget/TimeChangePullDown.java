/*
 * A LinearLayout acting as a time-slot pull-down whose children open and close with animations.
 * changeState toggles between openMenu and closeMenu and flips isOpen. When the close animation
 * ends, onAnimationEnd sets every child GONE. The mode chosen with setMode decides whether the
 * portrait or the landscape button ids are used when wiring listeners and enabling buttons.
 * setDisableBtn disables each time-slot button whose hour has already passed.
 */
package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalvavan.gguide.android.R;

public class TimeChangePullDown extends LinearLayout implements
		Animation.AnimationListener {

	// 表示フラグ
	boolean isOpen = false;

	//　一覧モード
	private int mode;

	/**
	 * Any mode value other than MODE_PORT_PULLDOWN selects the landscape ids. mode starts at 0,
	 * which is portrait, until setMode is called.
	 */
	public final int MODE_PORT_PULLDOWN = 0;

	public final int MODE_LAND_PULLDOWN = 1;

	/**
	 * Hour thresholds used by setDisableBtn, one for each slot button.
	 */
	public final int TIME_7_HOUR = 7;

	public final int TIME_12_HOUR = 12;

	public final int TIME_17_HOUR = 17;

	public final int TIME_19_HOUR = 19;

	public final int TIME_23_HOUR = 23;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public TimeChangePullDown(Context context) {
		super(context);

		// Every instance starts closed: the close animation runs, and when it ends, this view's
		// onAnimationEnd hides the children.
		closeMenu(context);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public TimeChangePullDown(Context context, AttributeSet attrs) {
		super(context, attrs);

		closeMenu(context);
	}

	/**
	 * 不可視にします。
	 */
	public void setGone() {
		// Hides only the children, not this layout itself, and marks the menu closed.
		for(int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.setVisibility(View.GONE);
		}

		isOpen = false;
	}

	/**
	 * 可視にします。
	 */
	public void setVisible() {
		for(int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * モードセット
	 * @param newMode
	 */
	public void setMode(int newMode) {
		this.mode = newMode;
	}

	/**
	 * プルダウン表示状態：表示/非表示
	 */
	public void changeState(Context con) {
		// The animation starts first and isOpen is flipped afterwards. When closing,
		// onAnimationEnd later sets it to false again, which matches the flipped value.
		if(isOpen) {
			closeMenu(con);
		} else {
			openMenu(con);
		}

		isOpen = !isOpen;
	}

	/**
	 * プルダウンクリックイベントリスナ設定
	 */
	public void setPulldownItemClickLisner(View.OnClickListener lisner) {
		// The ids come from the current mode, so setMode should be called before this method.
		if(mode == MODE_PORT_PULLDOWN) {
			findViewById(R.id.pulldown_now).setOnClickListener(lisner);
			findViewById(R.id.pulldown_morning).setOnClickListener(lisner);
			findViewById(R.id.pulldown_afternoon).setOnClickListener(lisner);
			findViewById(R.id.pulldown_evening).setOnClickListener(lisner);
			findViewById(R.id.pulldown_golden).setOnClickListener(lisner);
			findViewById(R.id.pulldown_night).setOnClickListener(lisner);

		} else {
			findViewById(R.id.pulldown_land_now).setOnClickListener(lisner);
			findViewById(R.id.pulldown_land_morning).setOnClickListener(lisner);
			findViewById(R.id.pulldown_land_afternoon).setOnClickListener(lisner);
			findViewById(R.id.pulldown_land_evening).setOnClickListener(lisner);
			findViewById(R.id.pulldown_land_golden).setOnClickListener(lisner);
			findViewById(R.id.pulldown_land_night).setOnClickListener(lisner);
		}
	}

	/**
	 * 「Now」ボタン有効無効
	 */
	public void setNowBtnEnabled(boolean isEnabled) {
		if(mode == MODE_PORT_PULLDOWN) {
			findViewById(R.id.pulldown_now).setEnabled(isEnabled);
		} else {
			findViewById(R.id.pulldown_land_now).setEnabled(isEnabled);
		}
	}

	/**
	 * ボタン有効状態設定
	 * @param time 現在時刻の何時
	 */
	public void setDisableBtn(int time) {
		// A slot is disabled only once time is greater than its hour. For example, time 13
		// disables morning (7) and afternoon (12) and leaves evening, golden and night enabled;
		// time 7 leaves all five enabled; night is disabled only when time is 24 or more.
		if(mode == MODE_PORT_PULLDOWN) {
			// 朝
			if(time > TIME_7_HOUR) {
				findViewById(R.id.pulldown_morning).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_morning).setEnabled(true);
			}
			// 昼
			if(time > TIME_12_HOUR) {
				findViewById(R.id.pulldown_afternoon).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_afternoon).setEnabled(true);
			}
			// 夕
			if(time > TIME_17_HOUR) {
				findViewById(R.id.pulldown_evening).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_evening).setEnabled(true);
			}
			// ゴールデン
			if(time > TIME_19_HOUR) {
				findViewById(R.id.pulldown_golden).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_golden).setEnabled(true);
			}
			// ナイト
			if(time > TIME_23_HOUR) {
				findViewById(R.id.pulldown_night).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_night).setEnabled(true);
			}

		} else {
			// 朝
			if(time > TIME_7_HOUR) {
				findViewById(R.id.pulldown_land_morning).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_land_morning).setEnabled(true);
			}
			// 昼
			if(time > TIME_12_HOUR) {
				findViewById(R.id.pulldown_land_afternoon).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_land_afternoon).setEnabled(true);
			}
			// 夕
			if(time > TIME_17_HOUR) {
				findViewById(R.id.pulldown_land_evening).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_land_evening).setEnabled(true);
			}
			// ゴールデン
			if(time > TIME_19_HOUR) {
				findViewById(R.id.pulldown_land_golden).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_land_golden).setEnabled(true);
			}
			// ナイト
			if(time > TIME_23_HOUR) {
				findViewById(R.id.pulldown_land_night).setEnabled(false);
			} else {
				findViewById(R.id.pulldown_land_night).setEnabled(true);
			}
		}
	}


	private void closeMenu(Context con) {
		Animation anim = AnimationUtils.loadAnimation(con, R.anim.pulldown_close);
		// FillAfter keeps the animation's final transform applied after it ends.
		anim.setFillAfter(true);

		// Listening with this view routes the end of the close animation to onAnimationEnd, which
		// hides the children.
		anim.setAnimationListener(this);
		startAnimation(anim);
	}

	private void openMenu(Context con) {
		// The layout and its children are made visible before the open animation starts. The open
		// animation uses its own listener, so setGone does not run when it ends.
		setVisibility(View.VISIBLE);
		setVisible();

		Animation anim = AnimationUtils.loadAnimation(con, R.anim.pulldown_open);
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}
			public void onAnimationRepeat(Animation animation) {
			}
			public void onAnimationEnd(Animation animation) {
				// After the open animation, the menu is raised above its siblings again and laid
				// out and redrawn.
				TimeChangePullDown.this.bringToFront();
				TimeChangePullDown.this.requestLayout();
				TimeChangePullDown.this.invalidate();
			}
		});
		startAnimation(anim);

		bringToFront();
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	public void onAnimationEnd(Animation animation) {
		// Only the close animation registers this listener, so only closing hides the children.
		setGone();
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	public void onAnimationRepeat(Animation animation) {

	}

	/*
	 * (非 Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Returns the state toggled by changeState; setGone also resets it to false.
	 */
	public boolean getIsOpen() {
		return isOpen;
	}

}
