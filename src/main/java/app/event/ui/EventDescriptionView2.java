/*
 * Inflates the main event description item into this linear layout and gathers its note and title
 * text views into a binding at construction, failing fast if either child is absent. The
 * description and items fields are not set by the constructor.
 */
package app.event.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.event.EventDescription;
import jp.co.miletro.ggm.android.widget.SelectableTextView;

public final class EventDescriptionView2 extends LinearLayout {
    public final z_2 binding;
    public final Context context;
    public EventDescription description;
    public ArrayList items;

    public EventDescriptionView2(Context context) {
        super(context, null);
        this.context = context;
        // Because this view is passed as root, LayoutInflater attaches the views here and returns
        // the root itself, so the LinearLayout cast below holds.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_event_main_description, this);
        // i is updated before each lookup so the exception message names the resource id that
        // failed to resolve. For example, it names the title id when only the title view is
        // missing.
        int i = R.id.description_note;
        SelectableTextView selectableTextView = (SelectableTextView) ViewBindings.findChildViewById(inflate, R.id.description_note);
        if (selectableTextView != null) {
            i = R.id.description_title;
            SelectableTextView selectableTextView2 = (SelectableTextView) ViewBindings.findChildViewById(inflate, R.id.description_title);
            if (selectableTextView2 != null) {
                this.binding = new z_2((LinearLayout) inflate, selectableTextView, selectableTextView2, 16);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
