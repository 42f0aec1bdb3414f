/*
 * Builds a simple header with a back button and a title from its layout. The constructor creates
 * the back click dispatcher, inflates the layout, checks both views, stores them in a holder and
 * attaches the dispatcher. getTitle and setTitle then use the same holder field for the title
 * text.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import app.header.HeaderActionHolder;

public class NormalHeader extends RelativeLayout {
	public final com.ironsource.environment.a binding;
	public HeaderActionHolder actionListener;

	public NormalHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The dispatcher is created before inflation so it can be attached as soon as both views
		// are found.
		OnClickDispatcher backClickListener =
				new OnClickDispatcher(this, 7);
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_normal_header, this);
		// The back button id comes from a different R class than the title id. missingId still
		// names the view being looked up, so either missing view is reported by its own resource
		// name.
		int missingId = com.applovin.mediation.R.id.back_button;
		Button backButton = (Button) ViewBindings.findChildViewById(rootView, com.applovin.mediation.R.id.back_button);
		if (backButton != null) {
			missingId = R.id.title_text;
			TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
			if (titleText != null) {
				// This holder takes the number before the views, unlike the holders in the other
				// headers.
				this.binding = new com.ironsource.environment.a((RelativeLayout) rootView, 21, backButton, titleText);
				((Button) binding.e).setOnClickListener(backClickListener);
				return;
			}
		}
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Reads the same field that setTitle writes, so after setTitle(null) it returns an empty
	 * string.
	 */
	public String getTitle() {
		return ((TextView) binding.f).getText().toString();
	}

	public void setOnHeaderActionListener(HeaderActionHolder listener) {
		this.actionListener = listener;
	}

	/**
	 * A null title becomes empty text, so this method never passes null to the view.
	 */
	public void setTitle(String title) {
		if(null == title) {
			title = "";
		}
		((TextView) this.binding.f).setText(title);
	}
}
