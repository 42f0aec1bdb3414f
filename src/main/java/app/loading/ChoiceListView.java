/*
 * Inflates one of two row layouts into this LinearLayout and binds the child views. Kind 2 gets
 * the talent description item (border, description, title), and any other kind gets the EPG
 * channel item (channel name, remote-control key). Each required child is looked up in turn, and
 * the first one that is absent ends construction with a NullPointerException naming that view's
 * resource. The two-argument constructor maps every value other than 2 to kind 1 before
 * delegating.
 */
package app.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import channelbar.ChannelBarBinding;

import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The inflate constructors keep the Context in cancelHelper and a binding object in density.
 */
public final class ChoiceListView extends LinearLayout {
    public final Object cancelHelper;
    public final Object density;
    /** The channel layout's binding (also in density); null for the talent layout. */
    public ChannelBarBinding binding;
    public static final int defaultKind;

    static {
        defaultKind = 0;
    }

    public ChoiceListView(Context context, int i) {
        this(context, i != 2 ? 1 : 2, 0);
    }

    /**
     * The third argument is never read. Inflating with this view as the root attaches the layout
     * to it and returns this view, which is why the result can be cast to LinearLayout.
     */
    public ChoiceListView(Context context, int kind, int ignored) {
        super(context, null);
        int missingTalentId;
        int missingChannelId;
        this.cancelHelper = context;
        if (kind != 2) {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_epg_channel, this);
            LinearLayout linearLayout = (LinearLayout) root;
            // The id is set before each lookup, so if a lookup fails it names the view that was
            // not found.
            missingChannelId = R.id.channel_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.channel_name);
            if (textView != null) {
                missingChannelId = R.id.remote_control_key;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.remote_control_key);
                if (textView2 != null) {
                    this.density = this.binding = new ChannelBarBinding(linearLayout, linearLayout, textView, textView2);
                    return;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingChannelId)));
        }
        View talentRoot = LayoutInflater.from(context).inflate(R.layout.item_talent_description, this);
        View borderView = ViewBindings.findChildViewById(talentRoot, R.id.border_view);
        if (borderView != null) {
            TextView textView3 = (TextView) ViewBindings.findChildViewById(talentRoot, R.id.description_text);
            if (textView3 != null) {
                TextView textView4 = (TextView) ViewBindings.findChildViewById(talentRoot, R.id.title_text);
                if (textView4 != null) {
                    // The talent row's views are kept only in density, inside a CallbackHolder.
                    this.density = new CallbackHolder((LinearLayout) talentRoot, borderView, textView3, textView4, 8);
                    return;
                }
                // Reached when the border and description exist but the title does not.
                missingTalentId = R.id.title_text;
            } else {
                missingTalentId = R.id.description_text;
            }
        } else {
            missingTalentId = R.id.border_view;
        }
        // Reached only after a failed lookup, because both success paths return earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(talentRoot.getResources().getResourceName(missingTalentId)));
    }
}
