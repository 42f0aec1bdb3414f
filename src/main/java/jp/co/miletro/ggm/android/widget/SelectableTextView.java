/*
 * A text view that is selectable from construction on. When told there is no selection, it
 * collapses the selection of spannable text to the start instead of passing the call on.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SelectableTextView extends AppCompatTextView {
	public SelectableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextIsSelectable(true);
	}

	@Override
	public final void onSelectionChanged(int sel_start, int sel_end) {
		// An end of -1 means there is no selection. For Spannable text the report (-1, -1) sets
		// the selection to (0, 0) and super is not called. Text that is not Spannable is left
		// untouched, and super is still skipped.
		if (sel_start == -1 || sel_end == -1) {
			CharSequence text = getText();
			if (text instanceof Spannable) {
				Selection.setSelection((Spannable)text, 0, 0);
			}
			return;
		}
		super.onSelectionChanged(sel_start, sel_end);
	}
}
