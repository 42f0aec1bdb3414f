/*
 * Inflates the talent detail header, finds the back button, the two reminder icons and the share
 * icon, and keeps them in a MoreInfoViewHolder built with code 8. Three
 * TalentDetailHeaderClickListener instances, indexed 0 for back, 1 for share and 2 for reminder,
 * are attached to the matching views. Both reminder icons share the reminder listener, and
 * setReminderState decides which one is shown. The listener field is filled through
 * setOnHeaderActionListener.
 */
package jp.co.miletro.ggm.android.widget.talent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.ad.bridge.MoreInfoViewHolder;

import com.dalvavan.gguide.android.R;

import talentview.TalentDetailHeaderClickListener;
import talentview.TalentDetailHeaderListener;

public class TalentDetailHeader extends RelativeLayout {
    public final MoreInfoViewHolder binding;
    /**
     * Null until setOnHeaderActionListener is called.
     */
    public TalentDetailHeaderListener listener;

    public TalentDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        TalentDetailHeaderClickListener onBackButtonClick = new TalentDetailHeaderClickListener(this, 0);
        TalentDetailHeaderClickListener onShareButtonClick = new TalentDetailHeaderClickListener(this, 1);
        TalentDetailHeaderClickListener onReminderButtonClick = new TalentDetailHeaderClickListener(this, 2);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_talent_detail_header, this);
        // The back button id comes from the mediation library's R class, unlike the other ids
        // here.
        int id = com.applovin.mediation.R.id.back_button;
        Button backButton = (Button) ViewBindings.findChildViewById(root, com.applovin.mediation.R.id.back_button);
        if (backButton != null) {
            id = R.id.reminder_off_icon;
            ImageView reminderOffIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.reminder_off_icon);
            if (reminderOffIcon != null) {
                id = R.id.reminder_on_icon;
                ImageView reminderOnIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.reminder_on_icon);
                if (reminderOnIcon != null) {
                    id = R.id.share_icon;
                    ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.share_icon);
                    if (shareIcon != null) {

                        binding = new MoreInfoViewHolder((RelativeLayout)root, backButton, reminderOffIcon, reminderOnIcon, shareIcon, 8);
                        backButton.setOnClickListener(onBackButtonClick);
                        reminderOnIcon.setOnClickListener(onReminderButtonClick);
                        // Both icons get the same listener, so a tap reaches the reminder handler
                        // whichever state icon is showing.
                        reminderOffIcon.setOnClickListener(onReminderButtonClick);
                        shareIcon.setOnClickListener(onShareButtonClick);
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup fails, naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Makes exactly one of the two reminder icons visible: true shows the binding's third view and
     * hides the second, and false does the reverse.
     */
    public final void setReminderState(boolean isOn) {
        ((ImageView) binding.third).setVisibility(isOn ? View.VISIBLE : View.GONE);
        ((ImageView) binding.second).setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnHeaderActionListener(TalentDetailHeaderListener listener) {
        this.listener = listener;
    }
}
