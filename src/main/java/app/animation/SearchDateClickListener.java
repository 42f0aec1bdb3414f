/*
 * Handles the confirm and cancel buttons of a SearchDateSelector, and each button fades the
 * selector out first. Confirm reads the picker's index and label and turns the index into a
 * Calendar from the selector's dates. It writes that date, and the matching button text, to the
 * SearchActivity behind the delegate. Cancel only tells the delegate that the choice was canceled.
 */
package app.animation;

import android.view.View;
import android.widget.Button;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.widget.MyNumberPicker;
import com.dalvavan.gguide.android.widget.SearchDateSelector;

import java.util.Calendar;

import app.ads.session.AdContainer;
import app.core.TypedDelegate;

public final class SearchDateClickListener implements View.OnClickListener {
    // 0: 決定 / それ以外: キャンセル
    public final int mode;
    public final SearchDateSelector selector;
    public SearchDateClickListener(SearchDateSelector selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        SearchDateSelector selector = this.selector;
        switch (mode) {
            case 0: {
                selector.fadeOut();

                AdContainer container = selector.binding;
                MyNumberPicker picker = (MyNumberPicker) container.fourth;
                int idx = picker.getValue();
                MyNumberPicker labelPicker = (MyNumberPicker) container.fourth;
                // The label is the displayed string at the picker's current value, later used as
                // the date button text.
                String label = labelPicker.getDisplayedValues()[idx];

                // 先頭の項目は「未選択」
                Calendar selectedDate = null;
                // Index 0 maps to null and index n to dates[n-1], e.g. picker value 2 selects
                // dates.get(1).
                if (idx != 0) {
                    selectedDate = (Calendar) selector.dates.get(idx - 1);
                }

                TypedDelegate delegate = selector.delegate;
                if (delegate != null) {
                    SearchActivity activity = (SearchActivity) delegate.target;
                    activity.selectedDate = selectedDate;
                    // A null date shows the date_not_selected string, while a chosen one shows the
                    // picker label.
                    if (activity.selectedDate == null) {
                        Button btn = activity.binding.dateButton;
                        String hint = activity.getString(R.string.date_not_selected);
                        btn.setText(hint);
                    } else {
                        Button btn = activity.binding.dateButton;
                        btn.setText(label);
                    }
                }
                break;
            }
            default: {
                selector.fadeOut();
                TypedDelegate delegate = selector.delegate;
                if (delegate != null) {
                    // Without a delegate, cancel does nothing beyond the fade.
                    delegate.onCanceled();
                }
            }
        }
    }
}
