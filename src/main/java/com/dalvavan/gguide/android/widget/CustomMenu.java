/*
 * A RelativeLayout menu that animates open and closed and shows eight consecutive day buttons, two
 * more buttons and two check boxes, with separate portrait and landscape view IDs picked by mode.
 * initDays labels the eight slots from a Calendar, colors Saturdays blue and Sundays red and
 * records their slot indices; setDays reuses those indices to restore colors before marking the
 * chosen slot white and focusable, so initDays must run before setDays. Every lookup follows the
 * current mode, so setMode should precede wiring listeners or setting check boxes. changeState
 * flips between open and closed, and only the close animation hides the views when it ends.
 */
package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.WeakHashMap;

public class CustomMenu extends RelativeLayout implements Animation.AnimationListener {
	/**
	 * Starts false; the constructors already run the close animation, so the menu begins hidden
	 * and the first changeState opens it.
	 */
	private boolean isOpenMenu = false;
	/**
	 * Values for mode; any value other than MODE_PORT selects the landscape IDs.
	 */
	public final int MODE_PORT = 0;
	public final int MODE_LAND = 1;
	/**
	 * Start time stored by initDays, one day ahead when before 05:00; 0 until initDays runs.
	 */
	private long timeMillis = 0;

	private int mode;
	/**
	 * Selected slot, 0 to 7, or -1 until initDays or setDays sets it.
	 */
	public int dispNum = -1;

	private final Context mContext;
	/**
	 * The three portrait arrays are parallel: index i holds the date text, weekday text and button
	 * of day slot i, counting from the start day.
	 */
	private final int[] daysIdDay = { R.id.menu_day_1_text_day, R.id.menu_day_2_text_day, R.id.menu_day_3_text_day,
			R.id.menu_day_4_text_day, R.id.menu_day_5_text_day, R.id.menu_day_6_text_day, R.id.menu_day_7_text_day,
			R.id.menu_day_8_text_day };
	private final int[] daysIdWeek = { R.id.menu_day_1_text_week, R.id.menu_day_2_text_week, R.id.menu_day_3_text_week,
			R.id.menu_day_4_text_week, R.id.menu_day_5_text_week, R.id.menu_day_6_text_week, R.id.menu_day_7_text_week,
			R.id.menu_day_8_text_week };
	private final int[] daysIdBtn = { R.id.menu_day_1_btn, R.id.menu_day_2_btn, R.id.menu_day_3_btn,
			R.id.menu_day_4_btn, R.id.menu_day_5_btn, R.id.menu_day_6_btn, R.id.menu_day_7_btn, R.id.menu_day_8_btn };

	/**
	 * Landscape counterparts, indexed the same way.
	 */
	private final int[] daysIdDayLand = { R.id.menu_land_day_1_text_day, R.id.menu_land_day_2_text_day, R.id.menu_land_day_3_text_day,
			R.id.menu_land_day_4_text_day, R.id.menu_land_day_5_text_day, R.id.menu_land_day_6_text_day, R.id.menu_land_day_7_text_day,
			R.id.menu_land_day_8_text_day };
	private final int[] daysIdWeekLand = { R.id.menu_land_day_1_text_week, R.id.menu_land_day_2_text_week, R.id.menu_land_day_3_text_week,
			R.id.menu_land_day_4_text_week, R.id.menu_land_day_5_text_week, R.id.menu_land_day_6_text_week, R.id.menu_land_day_7_text_week,
			R.id.menu_land_day_8_text_week };
	private final int[] daysIdBtnLand = { R.id.menu_land_day_1_btn, R.id.menu_land_day_2_btn, R.id.menu_land_day_3_btn,
			R.id.menu_land_day_4_btn, R.id.menu_land_day_5_btn, R.id.menu_land_day_6_btn, R.id.menu_land_day_7_btn, R.id.menu_land_day_8_btn };


	public CustomMenu(Context context) {
		super(context);
		mContext = context;
		closeMenu(context);
	}

	public CustomMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		closeMenu(context);
	}
	public void setMode(int mode) {
		this.mode = mode;
		// Reapplies the current selection on the new mode's views; any non-negative dispNum
		// passes.
		if(dispNum != -1 && dispNum >= 0) {
			setDays(dispNum);
		}
	}
	public void setClickLisnerViews(OnClickListener l){
		// Wires one listener to the other, search and all eight day buttons of the current mode
		// only; after a mode change, call again to reach the other layout.
		if (mode == MODE_PORT) {
			findViewById(R.id.menu_other_btn).setOnClickListener(l);
			findViewById(R.id.menu_search_btn).setOnClickListener(l);
			for (int i : daysIdBtn) {
				findViewById(i).setOnClickListener(l);
			}
		} else {
			findViewById(R.id.menu_land_other_btn).setOnClickListener(l);
			findViewById(R.id.menu_land_search_btn).setOnClickListener(l);
			for (int i : daysIdBtnLand) {
				findViewById(i).setOnClickListener(l);
			}
		}
	}

	public void setChecked(boolean isTidejiChecked, boolean isBScsChecked){
		final float scale = mContext.getResources().getDisplayMetrics().density;
		int padding = (int) (10 * 2 * scale + 0.5f);
		if (mode == MODE_PORT) {
			CheckBox checkBox1 = (CheckBox) findViewById(R.id.tideji_check);
			// CheckBox.setChecked notifies a listener set through setCheckLisnerViews when the
			// state actually changes.
			checkBox1.setChecked(isTidejiChecked);
			CheckBox checkBox2 = (CheckBox) findViewById(R.id.bs_check);
			checkBox2.setChecked(isBScsChecked);
		}
		else {
			CheckBox checkBox1 = (CheckBox) findViewById(R.id.tideji_check_land);
			checkBox1.setChecked(isTidejiChecked);
			CheckBox checkBox2 = (CheckBox) findViewById(R.id.bs_check_land);
			checkBox2.setChecked(isBScsChecked);
		}
	}

	public void setCheckLisnerViews(CompoundButton.OnCheckedChangeListener l){
		if(mode == MODE_PORT) {
			CheckBox checkBox1 = (CheckBox) findViewById(R.id.tideji_check);
			checkBox1.setOnCheckedChangeListener(l);
			CheckBox checkBox2 = (CheckBox) findViewById(R.id.bs_check);
			checkBox2.setOnCheckedChangeListener(l);
		}
		else {
			CheckBox checkBox1 = (CheckBox) findViewById(R.id.tideji_check_land);
			checkBox1.setOnCheckedChangeListener(l);
			CheckBox checkBox2 = (CheckBox) findViewById(R.id.bs_check_land);
			checkBox2.setOnCheckedChangeListener(l);
		}
	}
	public void setTouchLisnerViews(OnTouchListener l){
	}

  private Calendar getCalendar() {
      Calendar c = Calendar.getInstance();
      // before 5 o'clock still counts as the previous day
      if (c.get(Calendar.HOUR_OF_DAY) < 5)
          c.add(Calendar.DATE, -1);
      return c;
  }

  /**
   * Slot indices of the first and second Saturday and Sunday in the window; eight consecutive days
   * hold at most two of each weekday, and -1 means none. A window starting on Saturday gives satId
   * 0, satId2 7, sunId 1, sunId2 -1.
   */
  private int satId = -1, sunId = -1, satId2 = -1, sunId2 = -1;

  /**
   * Background each day button had before initDays first changed it, restored on weekday slots.
   */
  private final Map<View, Drawable> weekdayBg = new WeakHashMap<View, Drawable>();

  public void initDays(Calendar c) {
      // Before 05:00 the stored time moves ahead 86,400,000 ms; a Calendar at 02:00 on the 10th
      // stores 02:00 on the 11th, while the labels still start at the 10th.
      timeMillis = c.getTimeInMillis();
      if (c.get(Calendar.HOUR_OF_DAY) < 5)
          timeMillis += 24L*60*60*1000;
      // Resets the selection to slot 0 and clears the weekend indices, since the new window may
      // hold weekends in other slots.
      dispNum = 0;
      satId = -1;
      satId2 = -1;
      sunId = -1;
      sunId2 = -1;
      DecimalFormat df = new DecimalFormat("00");
      if (mode == MODE_PORT) {
    	  for(int i=0; i<daysIdDay.length; i++) {
    		  TextView vDay = (TextView) findViewById(daysIdDay[i]);
    		  TextView vWeek = (TextView) findViewById(daysIdWeek[i]);
    		  Button vBtn = (Button) findViewById(daysIdBtn[i]);
    		  // Saves each button's first background once, so weekday slots can get it back after
    		  // a weekend drawable replaced it.
    		  if (!weekdayBg.containsKey(vBtn)) weekdayBg.put(vBtn, vBtn.getBackground());
    		  // Only the selected button stays focusable in touch mode, which is what isFocusble
    		  // reads.
    		  vBtn.setFocusableInTouchMode(false);
    		  // Advances the caller's Calendar in place, 0 days for slot 0 and 1 per later slot,
    		  // so it ends seven days past its starting date.
    		  c.add(Calendar.DATE, i == 0 ? 0 : 1);
    		  vDay.setText(df.format(c.get(Calendar.DATE)));
    		  vWeek.setText(getWeekString(c.get(Calendar.DAY_OF_WEEK)));
    		  if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
    			  vBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_day_sat));
    			  vDay.setTextColor(Color.BLUE);
    			  vWeek.setTextColor(Color.BLUE);
    			  if(satId == -1) {
    				  satId = i;
    			  } else {
    				  satId2 = i;
    			  }
    		  } else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
    			  vBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_day_sun));
    			  vDay.setTextColor(Color.RED);
    			  vWeek.setTextColor(Color.RED);
    			  if(sunId == -1) {
    				  sunId = i;
    			  } else {
    				  sunId2 = i;
    			  }
    		  } else {
    			  vBtn.setBackgroundDrawable(weekdayBg.get(vBtn));
    			  vDay.setTextColor(Color.rgb(107, 107, 107));
    			  vWeek.setTextColor(Color.rgb(107, 107, 107));
    		  }
    	  }
    	  // Slot 0 becomes the selection: focusable, focused and white, overriding its weekday or
    	  // weekend color.
    	  TextView vDay = (TextView) findViewById(daysIdDay[0]);
    	  TextView vWeek = (TextView) findViewById(daysIdWeek[0]);
    	  Button vBtn = (Button) findViewById(daysIdBtn[0]);

    	  vBtn.setFocusableInTouchMode(true);
    	  vBtn.requestFocus();
    	  vDay.setTextColor(Color.WHITE);
    	  vWeek.setTextColor(Color.WHITE);
      } else {
    	  // Same steps as the portrait branch, on the landscape IDs.
    	  for(int i=0; i<daysIdDayLand.length; i++) {
    		  TextView vDay = (TextView) findViewById(daysIdDayLand[i]);
    		  TextView vWeek = (TextView) findViewById(daysIdWeekLand[i]);
    		  Button vBtn = (Button) findViewById(daysIdBtnLand[i]);
    		  if (!weekdayBg.containsKey(vBtn)) weekdayBg.put(vBtn, vBtn.getBackground());
    		  vBtn.setFocusableInTouchMode(false);
    		  c.add(Calendar.DATE, i == 0 ? 0 : 1);
    		  vDay.setText(df.format(c.get(Calendar.DATE)));
    		  vWeek.setText(getWeekString(c.get(Calendar.DAY_OF_WEEK)));
    		  if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
    			  vBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_day_sat));
    			  vDay.setTextColor(Color.BLUE);
    			  vWeek.setTextColor(Color.BLUE);
    			  if(satId == -1) {
    				  satId = i;
    			  } else {
    				  satId2 = i;
    			  }
    		  } else if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
    			  vBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_day_sun));
    			  vDay.setTextColor(Color.RED);
    			  vWeek.setTextColor(Color.RED);
    			  if(sunId == -1) {
    				  sunId = i;
    			  } else {
    				  sunId2 = i;
    			  }
    		  } else {
    			  vBtn.setBackgroundDrawable(weekdayBg.get(vBtn));
    			  vDay.setTextColor(Color.rgb(107, 107, 107));
    			  vWeek.setTextColor(Color.rgb(107, 107, 107));
    		  }
    	  }
    	  TextView vDay = (TextView) findViewById(daysIdDayLand[0]);
    	  TextView vWeek = (TextView) findViewById(daysIdWeekLand[0]);
    	  Button vBtn = (Button) findViewById(daysIdBtnLand[0]);

    	  vBtn.setFocusableInTouchMode(true);
    	  vBtn.requestFocus();
    	  vDay.setTextColor(Color.WHITE);
    	  vWeek.setTextColor(Color.WHITE);

      }
  }
	public void setDays(int i) {
		// i must be -1 or 0 to 7, since it indexes the slot arrays; -1 changes nothing.
		if(i != -1) {
		  this.dispNum = i;
			if(mode == MODE_PORT) {
				// Every slot first loses touch focusability and gets its weekend or gray color
				// back from the indices initDays recorded; only then is slot i marked.
				for (int d=0; d< daysIdDay.length; d++) {
					Button vBtn = (Button) findViewById(daysIdBtn[d]);
					vBtn.setFocusableInTouchMode(false);
					vBtn.requestFocus();
					if(d == satId) {
						TextView vDay = (TextView) findViewById(daysIdDay[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeek[d]);
						vDay.setTextColor(Color.BLUE);
						vWeek.setTextColor(Color.BLUE);
					} else if(d == satId2) {
						TextView vDay = (TextView) findViewById(daysIdDay[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeek[d]);
						vDay.setTextColor(Color.BLUE);
						vWeek.setTextColor(Color.BLUE);
					} else if(d == sunId) {
						TextView vDay = (TextView) findViewById(daysIdDay[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeek[d]);
						vDay.setTextColor(Color.RED);
						vWeek.setTextColor(Color.RED);
					} else if(d == sunId2) {
						TextView vDay = (TextView) findViewById(daysIdDay[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeek[d]);
						vDay.setTextColor(Color.RED);
						vWeek.setTextColor(Color.RED);
					} else {
						TextView vDay = (TextView) findViewById(daysIdDay[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeek[d]);
						vDay.setTextColor(Color.rgb(107, 107, 107));
						vWeek.setTextColor(Color.rgb(107, 107, 107));
					}
				}
				// The selected slot gets white text and becomes the only focusable, focused
				// button.
				TextView vDay = (TextView) findViewById(daysIdDay[i]);
				TextView vWeek = (TextView) findViewById(daysIdWeek[i]);
				Button vBtn = (Button) findViewById(daysIdBtn[i]);

				vBtn.setFocusableInTouchMode(true);
				vBtn.requestFocus();
				vDay.setTextColor(Color.rgb(255, 255, 255));
				vWeek.setTextColor(Color.rgb(255, 255, 255));
			} else {
				for (int d=0; d< daysIdDayLand.length; d++) {
					Button vBtn = (Button) findViewById(daysIdBtnLand[d]);
					vBtn.setFocusableInTouchMode(false);
					vBtn.requestFocus();
					if(d == satId) {
						TextView vDay = (TextView) findViewById(daysIdDayLand[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeekLand[d]);
						vDay.setTextColor(Color.BLUE);
						vWeek.setTextColor(Color.BLUE);
					} else if(d == satId2) {
						TextView vDay = (TextView) findViewById(daysIdDayLand[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeekLand[d]);
						vDay.setTextColor(Color.BLUE);
						vWeek.setTextColor(Color.BLUE);
					} else if(d == sunId) {
						TextView vDay = (TextView) findViewById(daysIdDayLand[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeekLand[d]);
						vDay.setTextColor(Color.RED);
						vWeek.setTextColor(Color.RED);
					} else if(d == sunId2) {
						TextView vDay = (TextView) findViewById(daysIdDayLand[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeekLand[d]);
						vDay.setTextColor(Color.RED);
						vWeek.setTextColor(Color.RED);
					} else {
						TextView vDay = (TextView) findViewById(daysIdDayLand[d]);
						TextView vWeek = (TextView) findViewById(daysIdWeekLand[d]);
						vDay.setTextColor(Color.rgb(107, 107, 107));
						vWeek.setTextColor(Color.rgb(107, 107, 107));
					}
				}
				TextView vDay = (TextView) findViewById(daysIdDayLand[i]);
				TextView vWeek = (TextView) findViewById(daysIdWeekLand[i]);
				Button vBtn = (Button) findViewById(daysIdBtnLand[i]);

				vBtn.setFocusableInTouchMode(true);
				vBtn.requestFocus();
				vDay.setTextColor(Color.rgb(255, 255, 255));
				vWeek.setTextColor(Color.rgb(255, 255, 255));
			}
		}
	}
	public boolean isFocusble(int i) {
		// Takes a view ID; after initDays or setDays, only the selected day button answers true.
		return findViewById(i).isFocusableInTouchMode();
	}
	private String getWeekString(int i) {
	    // Three-letter label for SUNDAY to SATURDAY; any other value gives an empty string.
	    String week = "";
	    switch (i) {
	    case Calendar.SUNDAY:
	        week = "SUN";
	        break;
	    case Calendar.MONDAY:
	        week = "MON";
	        break;
	    case Calendar.TUESDAY:
	        week = "TUE";
	        break;
	    case Calendar.WEDNESDAY:
	        week = "WED";
	        break;
	    case Calendar.THURSDAY:
	        week = "THU";
	        break;
	    case Calendar.FRIDAY:
	        week = "FRI";
	        break;
	    case Calendar.SATURDAY:
	    	week = "SAT";
	    break;
	    }
	    return week;
	}

	public void changeState(Context con) {
		// Acts on the current state first, then flips the flag, so isOpenMenu names the state just
		// requested.
		if (isOpenMenu) {
			closeMenu(con);
		} else {
			openMenu(con);
		}
		isOpenMenu = !isOpenMenu;
	}

	private void closeMenu(Context con) {
		Animation anim = AnimationUtils.loadAnimation(con, R.anim.menu_close);
		// fillAfter keeps the last frame after the animation, and this listener hides the views
		// once closing ends.
		anim.setFillAfter(true);
		anim.setAnimationListener(this);
		this.startAnimation(anim);
	}

	private void openMenu(Context con) {
		// Reapplies the highlight and makes everything visible before the open animation, which
		// has no listener and so hides nothing; bringToFront then draws the menu above its
		// siblings.
		if(dispNum != -1 && dispNum >= 0) {
			setDays(dispNum);
		}
		setVisible();
		Animation anim = AnimationUtils.loadAnimation(con, R.anim.menu_open);
		anim.setFillAfter(true);
		this.startAnimation(anim);
		this.bringToFront();
	}
	public void setGone(){
		// Hides every child as well as the layout; setVisible undoes both.
		for(int i=0; i< this.getChildCount(); i++){
			View v = this.getChildAt(i);
			v.setVisibility(View.GONE);
		}
		this.setVisibility(View.GONE);
	}
	public void setVisible(){
		for(int i=0; i< this.getChildCount(); i++){
			View v = this.getChildAt(i);
			v.setVisibility(View.VISIBLE);
		}
		this.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		setGone();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	public boolean getIsOpenMenu() {
		return isOpenMenu;
	}
	public int getDispNum() {
		return dispNum;
	}
	public void ChangeView(View v){
		// Replaces all children with v; later lookups by the day, button and check-box IDs find
		// views only if v contains them.
		this.removeAllViews();
		this.addView(v);
	}
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}

	public long getTimeMillis(){
		return timeMillis;
	}
}
