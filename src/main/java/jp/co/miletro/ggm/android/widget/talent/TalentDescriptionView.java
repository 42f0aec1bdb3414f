/*
 * Inflates the talent description layout and finds the description block, the expandable layout,
 * the switch panel and the switch text, kept in a MoreInfoViewHolder built with code 7. Only the
 * switch panel gets a listener, an OnClickDispatcher with code 17 that receives this view. The
 * expanded flag, activity and talent are left for outside code to set.
 */
package jp.co.miletro.ggm.android.widget.talent;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ad.bridge.MoreInfoViewHolder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.model.talent.Talent;

import net.cachapa.expandablelayout.ExpandableLayout;

public class TalentDescriptionView extends LinearLayout {
    public final Context context;
    public final MoreInfoViewHolder binding;

    /**
     * Starts false, and activity and talent start null; the constructor assigns none of them.
     */
    public boolean expanded;
    public Activity activity;
    public Talent talent;

    public TalentDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        OnClickDispatcher onSwitchClick = new OnClickDispatcher(this, 17);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_talent_description, this);
        // Holds the id of the view being looked up, so the exception below can name the one that
        // is missing.
        int id = R.id.description_layout;
        LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.description_layout);
        if (descriptionLayout != null) {
            id = R.id.expandable_layout;
            ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(root, R.id.expandable_layout);
            if (expandableLayout != null) {
                id = R.id.switch_panel;
                RelativeLayout switchPanel = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.switch_panel);
                if (switchPanel != null) {
                    id = R.id.switch_text;
                    TextView switchText = (TextView) ViewBindings.findChildViewById(root, R.id.switch_text);
                    if (switchText != null) {

                        // Code 7 is passed to the holder as a constant; the same holder type is
                        // built with 8 and 9 elsewhere.
                        binding = new MoreInfoViewHolder((LinearLayout)root, descriptionLayout, expandableLayout, switchPanel, switchText, 7);
                        switchPanel.setOnClickListener(onSwitchClick);
                        return;
                    }
                }
            }
        }
        // Thrown only when one of the four lookups comes back null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
