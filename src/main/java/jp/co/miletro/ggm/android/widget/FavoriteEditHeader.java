/*
 * Builds a header by inflating its layout and checking that a close button and a title text exist.
 * Both views go into a z_2 holder. The click dispatcher is created with this header, and activity
 * and editing are public fields for other code to set.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;

public class FavoriteEditHeader extends RelativeLayout {
	public final z_2 binding;
	public FavoriteEditActivity activity;
	public boolean editing;

	/**
	 * Field initializers run before the constructor body, so the dispatcher exists before the
	 * layout is inflated.
	 */
	public final OnClickDispatcher closeListener =
			new OnClickDispatcher(this, 6);

	public FavoriteEditHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_edit_favorite_header, this);
		// missingId always names the view about to be looked up, and it moves on only after the
		// previous lookup succeeds. A failed lookup therefore reports that exact view.
		int missingId = R.id.editCloseButton;
		TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.editCloseButton);
		if (closeButton != null) {
			missingId = R.id.title_text;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
			if (titleText != null) {
				this.binding = new z_2((RelativeLayout) rootView, closeButton, titleText, 17);
				// Returning here skips the throw, so only a failed lookup reaches it.
				return;
			}
		}
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
