/*
 * Inflates the event error layout into itself. Because inflate returns the root, the click
 * listener covers this whole view, and taps go through an OnClickDispatcher created with the value
 * 9.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

public class EventErrorView extends LinearLayout {

    public EventErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_event_detail_error, this).setOnClickListener(new OnClickDispatcher(this, 9));
    }

}
