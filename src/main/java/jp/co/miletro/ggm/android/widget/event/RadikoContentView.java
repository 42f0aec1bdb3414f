/*
 * Radiko content block for the event detail screen. The constructor inflates the layout into this
 * view, looks up seven required children in a fixed order, and wraps them with the root in one
 * binding. The first lookup that fails ends construction with a NullPointerException naming that
 * ID. Only after every lookup succeeds does a LinearLayout in the binding get the click
 * dispatcher, and the radiko and host fields are left unset.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import image.loader.AdBinding;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.model.event.EventRadiko;

public class RadikoContentView extends LinearLayout {
    public final AdBinding binding;
    public final Context context;

    /**
     * Neither field is set by the constructor.
     */
    public EventRadiko radiko;
    public ActivityFinisher host;

    public RadikoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created up front but attached only after every lookup succeeds, so a failed construction
        // sets no listener.
        OnClickDispatcher clickDispatcher = new OnClickDispatcher(this, 12);
        this.context = context;
        // With this view as root, the inflater attaches the layout and returns this view, so the
        // binding's cast to LinearLayout holds.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_radiko_content, this);
        // missingId tracks the ID being looked up so that the exception below can name it.
        int missingId = R.id.caption;
        TextView caption = (TextView) ViewBindings.findChildViewById(view, R.id.caption);
        if (caption != null) {
            missingId = R.id.content_area;
            LinearLayout contentArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.content_area);
            if (contentArea != null) {
                missingId = R.id.content_image;
                NetworkImageView contentImage = (NetworkImageView) ViewBindings.findChildViewById(view, R.id.content_image);
                if (contentImage != null) {
                    missingId = R.id.play_icon;
                    ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.play_icon);
                    if (playIcon != null) {
                        missingId = R.id.radiko_logo;
                        ImageView radikoLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.radiko_logo);
                        if (radikoLogo != null) {
                            missingId = R.id.subtitle_text;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
                            if (subtitleText != null) {
                                missingId = R.id.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                                if (titleText != null) {
                                    // A LinearLayout slot of the binding then receives the
                                    // dispatcher as its click listener.
                                    this.binding = new AdBinding((LinearLayout) view, caption, contentArea, contentImage, playIcon, radikoLogo, subtitleText, titleText, 9);
                                    ((LinearLayout) this.binding.items).setOnClickListener(clickDispatcher);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The first missing child ends construction, so IDs after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
