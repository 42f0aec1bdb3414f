/*
 * Builds a search header around a single required text field and wires its touch and editor-action
 * listeners. The constructor inflates the layout, checks the field and stores it in a
 * ConnectionHolder. It then applies the optional XML attribute and attaches the listeners. The
 * query getter and setter both work on that field through the holder.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;

import connection.ConnectionHolder;

import styleable.SettingsStyleable;

import header.SearchEditorActionListener;
import app.search.SearchHeaderListener;

public class SearchHeader extends LinearLayout {
	public final ConnectionHolder binding;
	public SearchHeaderListener actionListener;

	public SearchHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both listeners are created with this header before inflation and are attached only after
		// the attribute has been read.
		ActivityTouchListener touchListener = new ActivityTouchListener(this, 8);
		SearchEditorActionListener editorActionListener = new SearchEditorActionListener(this);
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_search_header, this);
		// The search field is the only required view, and if it is absent, construction fails with
		// its resource name.
		EditText searchEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.searchEdit);
		if (searchEdit == null) {
			String resourceName = rootView.getResources().getResourceName(R.id.searchEdit);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
        binding = new ConnectionHolder(18, (LinearLayout) rootView, searchEdit);

		// An absent attribute counts as true.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, SettingsStyleable.searchHeader);
		if(null != typedArray) {
			boolean allowSoftInput = typedArray.getBoolean(R.styleable.SearchHeader_ggmAllowSoftInput, true);
			// When the attribute is false, the raw input type becomes plain text and the text is
			// made selectable. The touch and editor listeners are attached in both cases.
			if(!allowSoftInput) {
				((EditText) binding.view).setRawInputType(InputType.TYPE_CLASS_TEXT);
				((EditText) binding.view).setTextIsSelectable(true);
			}
			// recycle hands the array back to the framework, so it must come after getBoolean and
			// the array must not be read afterwards.
			typedArray.recycle();
		}
		((EditText) binding.view).setOnTouchListener(touchListener);
		((EditText) binding.view).setOnEditorActionListener(editorActionListener);
	}

	/**
	 * Returns the field's current text, which is empty when nothing has been typed.
	 */
	public String getQueryString() {
		return ((EditText) binding.view).getText().toString();
	}

	public void setOnHeaderActionListener(SearchHeaderListener listener) {
		this.actionListener = listener;
	}

	/**
	 * Writes the same field that getQueryString reads, replacing any text already there.
	 */
	public void setQueryString(String query) {
		((EditText) this.binding.view).setText(query);
	}
}
