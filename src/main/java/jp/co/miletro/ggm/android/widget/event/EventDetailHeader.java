/*
 * Builds the header bar of the event detail screen: a back button plus icons for one-seg, reminder
 * on, reminder off, remote recording and sharing. The constructor inflates the layout, checks the
 * six views, keeps them in binding, and attaches click listeners from five
 * EventHeaderClickListener instances that differ only by index. Icon visibility comes from boolean
 * flags that callers set directly before refreshIcons applies them. setOneSegIconStatus is the one
 * method that both sets the one-seg flags and triggers a refresh.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.ad.bridge.AppInfoPanelBinding;
import app.event.ui.EventHeaderClickListener;
import app.event.ui.HeaderActionListener;

import com.dalvavan.gguide.android.R;

public class EventDetailHeader extends RelativeLayout {

    public final AppInfoPanelBinding binding;

    /**
     * Only stored here; the click listeners receive this view, not the listener itself.
     */
    public HeaderActionListener headerActionListener;
    /**
     * oneSegStatusSet records that setOneSegIconStatus has run at least once and is never reset in
     * this class.
     */
    public boolean oneSegEnabled, oneSegStatusSet;
    public boolean reminderEnabled, reminderOn;
    public boolean reminderOffEnabled;
    public boolean shareIconEnabled;
    /**
     * This class only reads it, so refreshIcons does nothing until a caller sets it to true.
     */
    public boolean ready;

    public EventDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventHeaderClickListener backActionListener = new EventHeaderClickListener(this, 0);
        EventHeaderClickListener oneSegActionListener = new EventHeaderClickListener(this, 1);
        EventHeaderClickListener reminderOffActionListener = new EventHeaderClickListener(this, 2);
        EventHeaderClickListener reminderActionListener = new EventHeaderClickListener(this, 3);
        EventHeaderClickListener shareActionListener = new EventHeaderClickListener(this, 4);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_detail_header, this);
        // The back button id is taken from a different R class than the other ids, so it must
        // resolve to the view in this layout.
        int missingId = com.applovin.mediation.R.id.back_button;
        Button backButton = (Button) ViewBindings.findChildViewById(view, com.applovin.mediation.R.id.back_button);
        if (backButton != null) {
            missingId = R.id.oneseg_icon;
            ImageView onesegIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.oneseg_icon);
            if (onesegIcon != null) {
                missingId = R.id.reminder_off_icon;
                ImageView reminderOffIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.reminder_off_icon);
                if (reminderOffIcon != null) {
                    missingId = R.id.reminder_on_icon;
                    ImageView reminderOnIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.reminder_on_icon);
                    if (reminderOnIcon != null) {
                        missingId = R.id.remote_rec_icon;
                        ImageView remoteRecIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.remote_rec_icon);
                        if (remoteRecIcon != null) {
                            missingId = R.id.share_icon;
                            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.share_icon);
                            if (shareIcon != null) {
                                // By binding field: backButton gets index 0, shareIcon 1,
                                // remoteRecIcon 2, oneSegIcon 4, and reminderOnIcon and
                                // reminderOffIcon share index 3, so a tap on either reaches the
                                // same handler.
                                binding = new AppInfoPanelBinding((RelativeLayout) view, backButton, onesegIcon,
                                        reminderOffIcon, reminderOnIcon, remoteRecIcon, shareIcon, 8);
                                ((Button) binding.backButton).setOnClickListener(backActionListener);
                                ((ImageView) binding.shareIcon).setOnClickListener(oneSegActionListener);
                                ((ImageView) binding.remoteRecIcon).setOnClickListener(reminderOffActionListener);
                                ((ImageView) binding.reminderOnIcon).setOnClickListener(reminderActionListener);
                                ((ImageView) binding.reminderOffIcon).setOnClickListener(reminderActionListener);
                                ((ImageView) binding.oneSegIcon).setOnClickListener(shareActionListener);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Without this call, oneSegStatusSet stays false and refreshIcons never changes any icon, even
     * when ready is true.
     */
    public void setOneSegIconStatus(boolean enabledForOneSeg) {
        this.oneSegEnabled = enabledForOneSeg;
        this.oneSegStatusSet = true;
        refreshIcons();
    }

    /**
     * Does nothing unless ready and oneSegStatusSet are both true. Apart from swapping the two
     * reminder icons, it only makes icons visible, so a later false flag leaves an icon showing.
     */
    public final synchronized void refreshIcons() {
        // For example, with ready true but no setOneSegIconStatus call yet, this returns and
        // leaves every icon as the layout set it.
        if(!ready || !oneSegStatusSet) {
            return;
        }

        // shareIconEnabled drives the view that binding exposes as shareIcon.
        if(shareIconEnabled) {
            ((ImageView) binding.shareIcon).setVisibility(VISIBLE);
        }
        // reminderOffEnabled drives the view that binding exposes as remoteRecIcon.
        if(reminderOffEnabled) {
            ((ImageView) binding.remoteRecIcon).setVisibility(VISIBLE);
        }
        // When reminders are enabled, exactly one reminder icon ends up visible: reminderOn true
        // shows reminderOnIcon and hides reminderOffIcon, and false does the reverse.
        if(reminderEnabled) {
            if(reminderOn) {
                ((ImageView) binding.reminderOffIcon).setVisibility(GONE);
                ((ImageView) binding.reminderOnIcon).setVisibility(VISIBLE);
            } else {
                ((ImageView) binding.reminderOnIcon).setVisibility(GONE);
                ((ImageView) binding.reminderOffIcon).setVisibility(VISIBLE);
            }
        }
        // oneSegEnabled drives the view that binding exposes as oneSegIcon.
        if(oneSegEnabled) {
            ((ImageView) binding.oneSegIcon).setVisibility(VISIBLE);
        }
    }

    public void setOnHeaderActionListener(HeaderActionListener listener) {
        headerActionListener = listener;
    }

}
