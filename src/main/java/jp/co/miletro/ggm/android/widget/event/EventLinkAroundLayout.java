/*
 * A bare RelativeLayout that only stores its context and exposes a links list, which this class
 * neither fills nor reads.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class EventLinkAroundLayout extends RelativeLayout {

    public final Context context;

    public ArrayList links;

    public EventLinkAroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
