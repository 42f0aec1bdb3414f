/*
 * Holds the views of one titled list block: the outer LinearLayout returned by getRoot, a title
 * text and a RecyclerView.
 */
package listviews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of a titled list block on the event detail screen (related programmes, one VOD provider).
 */
public final class EventListBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TextView title;
    public final RecyclerView recycler;

    /**
     * The two constructors differ only in argument order, recycler before title here.
     */
    public EventListBinding(LinearLayout rootView, RecyclerView recycler, TextView title) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.title = title;
    }

    /**
     * Forwards to the other constructor, so both fill the same fields.
     */
    public EventListBinding(LinearLayout rootView, TextView title, RecyclerView recycler) {
        this(rootView, recycler, title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
