/*
 * Builds a header from its layout that requires an edit button, a settings image and a title text.
 * All three are stored in a CallbackHolder. Two HeaderClickListener objects, told apart by 0 and
 * 1, are created with this header. activity and headerActionListener are public fields that other
 * code sets.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import app.bridge.CallbackHolder;

import jp.co.miletro.ggm.android.activity.FavoriteActivity;

import header.HeaderClickListener;

public class FavoriteHeader extends LinearLayout {
	public final CallbackHolder binding;
	public FavoriteActivity activity;
	public View.OnClickListener headerActionListener;

	public final HeaderClickListener editButtonListener =
			new HeaderClickListener(this, 0);
	public final HeaderClickListener settingsButtonListener =
			new HeaderClickListener(this, 1);

	public FavoriteHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_favorite_header, this);
		// Lookups run in the order edit button, settings image, title, and missingId moves forward
		// only after each success. The exception therefore names the first view not found: a
		// layout lacking only the settings image reports favorite_broadcast_settings.
		int missingId = R.id.editbutton;
		TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.editbutton);
		if (editButton != null) {
			missingId = R.id.favorite_broadcast_settings;
			ImageView settingsButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favorite_broadcast_settings);
			if (settingsButton != null) {
				missingId = R.id.title_text;
				TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
				if (titleText != null) {
					this.binding = new CallbackHolder((LinearLayout) rootView, editButton, settingsButton, titleText, 9);
					return;
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Replaces any earlier listener, and a null is stored as given.
	 */
	public void setOnHeaderActionListener(View.OnClickListener listener) {
		this.headerActionListener = listener;
	}
}
