/*
 * Related-event list block: the constructor inflates its layout into this view, requires a
 * recycler and a title, bundles them with the root into one binding, and then prepares the
 * recycler. A missing child throws NullPointerException with its resource name.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import listviews.EventListBinding;

public class RelatedEventView extends LinearLayout {
    public final EventListBinding binding;
    public final Context context;

    public RelatedEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_event_related, this);
        int missingId = R.id.related_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.related_recycler);
        if (recyclerView != null) {
            missingId = R.id.related_title;
            TextView relatedTitle = (TextView) ViewBindings.findChildViewById(view, R.id.related_title);
            if (relatedTitle != null) {
                this.binding = new EventListBinding((LinearLayout) view, recyclerView, relatedTitle);
                // Not fixed size, so the recycler's own size may change with its adapter's
                // contents.
                recyclerView.setHasFixedSize(false);
                // A LinearLayoutManager built from only a context lays items out vertically.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                return;
            }
        }
        // Only the first missing child of the two is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
