/*
 * A footer strip of service icons. The constructor inflates item_vod_footer_icon into itself,
 * checks that all six icon ImageViews exist, and keeps them together with the root layout in
 * binding. Nothing else happens here, so icon visibility and clicks are left to code that reads
 * binding.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import image.loader.AdBinding;

public class EventVodFooterIcon extends ConstraintLayout {

    public final Context context;
    public final AdBinding binding;

    public EventVodFooterIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_vod_footer_icon, this);
        // missingId follows each lookup, so a layout missing, for example, the third icon makes
        // the closing throw name that icon's id.
        int missingId = R.id.vod_footer_fod_icon;
        ImageView fodIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_footer_fod_icon);
        if (fodIcon != null) {
            missingId = R.id.vod_footer_hulu_icon;
            ImageView huluIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_footer_hulu_icon);
            if (huluIcon != null) {
                // inflate with a root returns that root, so view is this ConstraintLayout and the
                // cast cannot fail; the root is passed to AdBinding twice, in the first and fourth
                // positions.
                ConstraintLayout layout = (ConstraintLayout) view;
                missingId = R.id.vod_footer_locipo_icon;
                ImageView locipoIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_footer_locipo_icon);
                if (locipoIcon != null) {
                    missingId = R.id.vod_footer_telasa_icon;
                    ImageView telasaIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_footer_telasa_icon);
                    if (telasaIcon != null) {
                        missingId = R.id.vod_footer_tver_icon;
                        ImageView tverIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_footer_tver_icon);
                        if (tverIcon != null) {
                            missingId = R.id.vod_footer_unext_icon_02;
                            ImageView unextIcon = (ImageView) ViewBindings.findChildViewById(view,
                                    R.id.vod_footer_unext_icon_02);
                            if (unextIcon != null) {
                                binding = new AdBinding(layout, fodIcon, huluIcon, layout, locipoIcon, telasaIcon,
                                        tverIcon, unextIcon, 4);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the full
        // package:type/entry form of the id for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
