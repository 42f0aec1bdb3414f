/*
 * Inflates the event link URL layout into this relative layout and wraps the root and its link
 * text view in a binding. Clicks on that text view are routed through a dispatcher tied to this
 * view. The externalUrl and host fields are not set by the constructor.
 */
package app.event.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import converter.ResponseConverterWrapper;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.ExternalUrl;

public final class ExternalLinkView extends RelativeLayout {
    public final ResponseConverterWrapper binding;
    public ExternalUrl externalUrl;
    public EventDetailCallbacks host;

    public ExternalLinkView(Context context) {
        super(context, null);
        // The dispatcher is created before inflation but attached only after the text view is
        // found. Its second argument is passed through unchanged.
        OnClickDispatcher onClickDispatcher = new OnClickDispatcher(this, 10);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_event_link_url, this);
        int i = R.id.link_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.link_text);
        if (textView != null) {
            this.binding = new ResponseConverterWrapper((RelativeLayout) inflate, textView, 18);
            // Only the text view receives the click listener, so taps elsewhere in this layout are
            // not dispatched.
            textView.setOnClickListener(onClickDispatcher);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
