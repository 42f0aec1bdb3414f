/*
 * A date-selection panel built from a LinearLayout that inflates its layout into itself. It binds
 * a background view, a decide button and a number picker into an AdContainer. The constructor
 * attaches the decide and background click listeners, and fadeOut fades out the background view.
 * The dates list and the delegate are public fields that this class never assigns.
 */
package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.ads.session.AdContainer;

import app.animation.SearchDateClickListener;
import app.animation.SearchDateHideListener;

import app.core.TypedDelegate;

public class SearchDateSelector
  extends LinearLayout
{
  public final AdContainer binding;
  public TypedDelegate delegate;
  public ArrayList dates;

  public SearchDateSelector(Context context, AttributeSet attrs)
  {
    super(context, attrs);

        // One listener class serves both roles, and the integer picks the role: 0 goes on the
        // decide button and 1 on the background view.
        SearchDateClickListener decideClickListener = new SearchDateClickListener(this, 0);
        SearchDateClickListener backgroundClickListener = new SearchDateClickListener(this, 1);
        this.context= context;
        LayoutInflater inf = LayoutInflater.from(context);
        // With a non-null root, inflate returns that root, so v is this selector. That is why it
        // can be cast to LinearLayout when the binding is built.
        View v = inf.inflate(R.layout.layout_search_date_selector, this);
        // viewId always holds the ID being looked up, so the exception names the first missing
        // view. For example, if the decide button is absent, the message names decideButton.
        int viewId = R.id.background_view;
        LinearLayout linearLayout = ViewBindings.findChildViewById(v, R.id.background_view);
        if (linearLayout != null) {
            viewId = R.id.decideButton;
            Button decideButton = ViewBindings.findChildViewById(v, R.id.decideButton);
            if (decideButton != null) {
                viewId = R.id.numPickerDate;
                MyNumberPicker numPickerDate = ViewBindings.findChildViewById(v, R.id.numPickerDate);
                if (numPickerDate != null) {
                    this.binding = new AdContainer((LinearLayout) v, linearLayout, decideButton, numPickerDate, 14);
                    ((Button)this.binding.third).setOnClickListener(decideClickListener);
                    ((LinearLayout)this.binding.second).setOnClickListener(backgroundClickListener);
                } else {
                    String viewIdName = v.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
                }
            } else {
                String viewIdName = v.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
            }
        } else {
            String viewIdName = v.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(viewIdName));
        }

    }
    public final Context context;
    public void fadeOut() {
        Animation animation = new AlphaAnimation(1.0F, 0.0F);
        // The 300 ms fade runs from full to zero alpha. Fill-after is not set, so the animation
        // alone does not keep the faded state; what happens at the end is left to
        // SearchDateHideListener.
        animation.setDuration(300);
        animation.setAnimationListener(new SearchDateHideListener(this, 1));
        ((LinearLayout)this.binding.second).startAnimation(animation);
    }
}
