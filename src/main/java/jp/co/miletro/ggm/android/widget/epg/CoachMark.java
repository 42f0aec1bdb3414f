/*
 * A `RelativeLayout` that inflates `layout_coach_mark` into itself and holds an
 * `ActivityTouchListener` built from this view with 9, plus a `BridgeHandler` that callers set.
 */
package jp.co.miletro.ggm.android.widget.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.bridge.BridgeHandler;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityTouchListener;

public class CoachMark extends RelativeLayout {
    public final Context context;

    public final ActivityTouchListener overlayHelper = new ActivityTouchListener(this, 9);

    public BridgeHandler presenter;

    public final View view;

    public CoachMark(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with `this` as the root attaches the layout's contents directly to this view.
        view = inflater.inflate(R.layout.layout_coach_mark, this);
    }
}
