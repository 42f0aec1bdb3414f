/*
 * Shows one campaign entry as a network-loaded banner image plus a link text. The constructor
 * inflates the layout, looks up both views in order and throws with the name of whichever is
 * missing. Each of the two views gets its own CampaignLinkClickListener, told apart by index 0 or
 * 1. Both listeners hold a reference to this view, whose content and linkListener fields are left
 * for callers to assign.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

import app.event.ui.CampaignLinkClickListener;
import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.model.campaign.CampaignContent;

public class CampaignContentView extends LinearLayout {
    public final com.ironsource.environment.a binding;
    public final Context context;

    public CampaignContent content;
    public EventDetailRenderer linkListener;

    public CampaignContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Index 0 goes to the banner image and index 1 to the link text, matching the
        // setOnClickListener calls below.
        CampaignLinkClickListener imageViewClickListener = new CampaignLinkClickListener(this, 0);
        CampaignLinkClickListener linkTextClickListener = new CampaignLinkClickListener(this, 1);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_campaign_content, this);
        // missingId is updated before each lookup, so the single throw at the end names the lookup
        // that failed first.
        int missingId = R.id.banner_image;
        NetworkImageView bannerImage = (NetworkImageView) ViewBindings.findChildViewById(view, R.id.banner_image);
        if (bannerImage != null) {
            missingId = R.id.link_text;
            TextView linkText = (TextView) ViewBindings.findChildViewById(view, R.id.link_text);
            if (linkText != null) {
                binding = new com.ironsource.environment.a((LinearLayout) view, 19, bannerImage, linkText);

                ((NetworkImageView) binding.e).setOnClickListener(imageViewClickListener);
                ((TextView) binding.f).setOnClickListener(linkTextClickListener);

                //アンダーライン
                TextView linkTextView = (TextView) binding.f;
                // OR-ing in UNDERLINE_TEXT_FLAG adds the underline and keeps every paint flag that
                // was already set.
                linkTextView.setPaintFlags(linkTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // Returning here skips the throw below; control reaches the end only when a lookup
                // returned null.
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
