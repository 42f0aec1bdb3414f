/*
 * Shows a VOD image with a play icon. The constructor binds the two required image views.
 * bindImage chooses by platform name: for U-NEXT, a bundled drawable loaded through Picasso, only
 * when the U-NEXT app exists; for any other name, an image from a fixed URL with the play icon
 * hidden.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.common.reflect.BindingHolder;
import com.squareup.picasso.Picasso;
import com.dalvavan.gguide.android.R;

import app.ads3.StringUtils;

import logging.ErrorLogger;

public class VodImageContentView extends LinearLayout {
    public final BindingHolder binding;
    public final Context context;

    public VodImageContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_event_vod_image_content, this);
        int missingId = R.id.play_icon;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.play_icon);
        if (playIcon != null) {
            missingId = R.id.vod_image;
            ImageView vodImage = (ImageView) ViewBindings.findChildViewById(view, R.id.vod_image);
            if (vodImage != null) {
                this.binding = new BindingHolder((LinearLayout) view, playIcon, vodImage, 19);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * platformName must be non-null, since equals on null throws NullPointerException.
     */
    public final void bindImage(String platformName, boolean isUnextAppExist) {
        if (platformName.equals("UNEXT")) {
            // Without the U-NEXT app nothing changes, not even visibility, so the view keeps its
            // prior state.
            if (isUnextAppExist) {
                ((ImageView) binding.vodImage).setVisibility(View.VISIBLE);
                ((ImageView) binding.playIcon).setVisibility(View.VISIBLE);
                ImageView vodImage = (ImageView) binding.vodImage;
                try {
                    // This turns off debug indicators on the shared Picasso instance, which
                    // affects every later load, not just this one.
                    Picasso.get().setIndicatorsEnabled(false);
                    Picasso.get().load(R.drawable.thumbnail_unext_dummy_02)
                            .noFade()
                            .fit()
                            .centerInside()
                            .into(vodImage);
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError during loading is logged and swallowed; the image and
                    // play icon stay visible without a new picture.
                    ErrorLogger.logError(e);

                }
            }
        } else {
            ((ImageView) binding.playIcon).setVisibility(View.GONE);
            // Other platforms hide the play icon and load one fixed image, and the image view's
            // visibility is left as it is.
            final var urlVodImage = "https://cdn.example/images/non.jpg";
            StringUtils.loadUrl((ImageView) binding.vodImage, urlVodImage);
        }
    }
}
