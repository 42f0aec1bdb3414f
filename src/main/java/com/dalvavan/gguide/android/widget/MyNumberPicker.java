package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dalvavan.gguide.android.R;

public class MyNumberPicker
  extends NumberPicker
{
  public MyNumberPicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * getDimension returns pixels with the font scale already applied, so the size is set in pixels.
   * Example: 13sp at density 2.0 and font scale 1 gives 26px.
   */
  public final void adjustTextSize(View child)
  {
    if ((child instanceof EditText)) {
      float dimensionPx = getResources().getDimension(
              R.dimen.font_size_default_13sp);
      ((EditText)child).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPx);
    }
  }

  /**
   * All three addView overloads are overridden, so the picker's EditText is resized whichever
   * overload adds it.
   */
  public void addView(View child)
  {
    super.addView(child);
    adjustTextSize(child);
  }

  public void addView(View child, int index, ViewGroup.LayoutParams params)
  {
    super.addView(child, index, params);
    adjustTextSize(child);
  }

  public void addView(View child, ViewGroup.LayoutParams params)
  {
    super.addView(child, params);
    adjustTextSize(child);
  }
}
