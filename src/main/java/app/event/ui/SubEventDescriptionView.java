/*
 * Inflates the sub event description item into this relative layout and binds its note view, title
 * view and expandable layout into one binding. The constructor checks these three children in that
 * order and throws at the first one that is missing. The description and items fields are not set
 * by the constructor.
 */
package app.event.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.ads.session.AdContainer;
import jp.co.miletro.ggm.android.model.event.EventDescription;
import jp.co.miletro.ggm.android.widget.SelectableTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SubEventDescriptionView extends RelativeLayout {
    public final Context context;
    public final AdContainer binding;
    public EventDescription description;
    public ArrayList items;

    public SubEventDescriptionView(Context context) {
        super(context, null);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_event_sub_description, this);
        // i is advanced before each lookup so the single throw below reports the exact id that
        // failed. For example, the message names the expandable layout id when only that child is
        // absent.
        int i = R.id.description_note;
        SelectableTextView selectableTextView = (SelectableTextView) ViewBindings.findChildViewById(inflate, R.id.description_note);
        if (selectableTextView != null) {
            i = R.id.description_title;
            SelectableTextView selectableTextView2 = (SelectableTextView) ViewBindings.findChildViewById(inflate, R.id.description_title);
            if (selectableTextView2 != null) {
                i = R.id.expandable_layout;
                ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(inflate, R.id.expandable_layout);
                if (expandableLayout != null) {
                    this.binding = new AdContainer((RelativeLayout) inflate, selectableTextView, selectableTextView2, expandableLayout, 12);
                    // This early return on success is what keeps execution from reaching the
                    // throw. Every failed lookup falls through to it.
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
