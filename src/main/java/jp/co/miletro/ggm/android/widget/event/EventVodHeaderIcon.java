/*
 * Displays one VOD platform's icon inside the event detail VOD header. The constructor inflates
 * the icon layout into this view and binds the container and six platform icons, throwing
 * NullPointerException for the first one missing. bind stores the VOD, the U-NEXT flag and the
 * host. It then shows the container and the icon matching the platform name, and makes the
 * container clickable through the dispatcher built at construction.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import image.loader.AdBinding;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;

/**
 * Header icon for one VOD platform. The layout holds one icon per platform, all bound up front,
 * and bind reveals only the one matching the given name.
 */
public class EventVodHeaderIcon extends LinearLayout {
    /**
     * Built once before inflation and set as the container's click listener on each bind.
     */
    public final OnClickDispatcher clickListener;
    public final AdBinding binding;
    public final Context context;

    /**
     * host, unextEnabled and vod start unset and are replaced on each bind call.
     */
    public EventDetailCallbacks host;
    public boolean unextEnabled;
    public EbisEventVod vod;

    /**
     * Looks up each required child in turn. missingId holds the ID being checked, so a missing
     * child fails with that ID's resource name.
     */
    public EventVodHeaderIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.clickListener = new OnClickDispatcher(this, 11);
        this.context = context;
        // With this view as root, the inflater attaches the layout and returns this view, which is
        // why the binding can cast it to LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vods_header_icon, this);
        int missingId = R.id.vod_header_fod_icon;
        ImageView fodIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_fod_icon);
        if (fodIcon != null) {
            missingId = R.id.vod_header_hulu_icon;
            ImageView huluIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_hulu_icon);
            if (huluIcon != null) {
                missingId = R.id.vod_header_icon_container;
                ConstraintLayout iconContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.vod_header_icon_container);
                if (iconContainer != null) {
                    missingId = R.id.vod_header_locipo_icon;
                    ImageView locipoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_locipo_icon);
                    if (locipoIcon != null) {
                        missingId = R.id.vod_header_telasa_icon;
                        ImageView telasaIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_telasa_icon);
                        if (telasaIcon != null) {
                            missingId = R.id.vod_header_tver_icon;
                            ImageView tverIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_tver_icon);
                            if (tverIcon != null) {
                                missingId = R.id.vod_header_unext_icon_02;
                                ImageView unextIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_header_unext_icon_02);
                                if (unextIcon != null) {
                                    this.binding = new AdBinding((LinearLayout) view, fodIcon, huluIcon, iconContainer, locipoIcon, telasaIcon, tverIcon, unextIcon, 5);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the ID in missingId at that
        // point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * platformName must be non-null, since a switch on a null String throws NullPointerException.
     */
    public final void bind(EbisEventVod vod, String platformName, boolean unextEnabled, EventDetailCallbacks host) {
        this.vod = vod;
        // Stored before the switch, so the UNEXT case reads the flag passed to this call.
        this.unextEnabled = unextEnabled;
        this.host = host;
        AdBinding binding = this.binding;
        ((ConstraintLayout) binding.itemMap).setVisibility(View.VISIBLE);
        // Cases only set an icon visible and never hide one; matching is exact and case-sensitive,
        // so "tver" falls to default.
        switch (platformName) {
            case "Locipo":
                ((ImageView) binding.placement).setVisibility(View.VISIBLE);
                break;
            case "TELASA":
                ((ImageView) binding.secondaryAction).setVisibility(View.VISIBLE);
                break;
            case "FOD":
                ((ImageView) binding.webView).setVisibility(View.VISIBLE);
                break;
            case "Hulu":
                ((ImageView) binding.items).setVisibility(View.VISIBLE);
                break;
            case "TVer":
                ((ImageView) binding.pendingAction).setVisibility(View.VISIBLE);
                break;
            case "UNEXT":
                // The U-NEXT icon is only shown when it is enabled
                if (this.unextEnabled) {
                    ((ImageView) binding.adController).setVisibility(View.VISIBLE);
                }
                break;
            // An unknown name leaves every icon as it was but still gets the visible, clickable
            // container.
            default:
                break;
        }
        ((ConstraintLayout) binding.itemMap).setOnClickListener(clickListener);
    }
}
