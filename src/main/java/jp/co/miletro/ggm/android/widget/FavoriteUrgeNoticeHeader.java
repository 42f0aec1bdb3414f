/*
 * Inflates a notice header and requires five views from it: a background layout, a cancel image,
 * description and title texts, and an icon. They are stored in a NotificationHeaderViews holder.
 * Two UrgeNoticeClickListener objects, told apart by 0 and 1, are created with this header. The
 * action listener is a public field set through its setter.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import shared.ui.view.binding.header.views.NotificationHeaderViews;

import com.dalvavan.gguide.android.R;

import header.UrgeNoticeActionListener;
import header.UrgeNoticeClickListener;

public class FavoriteUrgeNoticeHeader extends LinearLayout {
	public final NotificationHeaderViews binding;
	public UrgeNoticeActionListener actionListener;

	public final UrgeNoticeClickListener primaryClickListener =
			new UrgeNoticeClickListener(this, 0);
	public final UrgeNoticeClickListener secondaryClickListener =
			new UrgeNoticeClickListener(this, 1);

	/**
	 * attrs may be null, for example when the view is built in code. It is only passed to the
	 * superclass.
	 */
	public FavoriteUrgeNoticeHeader(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_favorite_urge_notice_header, this);
		// The five lookups are nested in a fixed order: background, cancel, description, icon,
		// title. missingId always holds the id being looked up. If only the icon is missing, the
		// first three lookups succeed, the message names favorite_urge_icon, and the title is
		// never looked up.
		int missingId = R.id.favorite_urge_background_view;
		LinearLayout backgroundView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.favorite_urge_background_view);
		if (backgroundView != null) {
			missingId = R.id.favorite_urge_cancel;
			ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favorite_urge_cancel);
			if (cancelButton != null) {
				missingId = R.id.favorite_urge_description;
				TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favorite_urge_description);
				if (descriptionText != null) {
					missingId = R.id.favorite_urge_icon;
					ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favorite_urge_icon);
					if (iconView != null) {
						missingId = R.id.favorite_urge_title;
						TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favorite_urge_title);
						if (titleText != null) {
							// Casting rootView to LinearLayout works because inflating with this
							// view as parent returns this view.
							this.binding = new NotificationHeaderViews((LinearLayout) rootView, backgroundView, cancelButton, descriptionText, iconView, titleText, 5);
							return;
						}
					}
				}
			}
		}
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Replaces any earlier listener, and a null is kept as given.
	 */
	public void setOnFavoriteUrgeNoticeActionListener(UrgeNoticeActionListener listener) {
		this.actionListener = listener;
	}
}
