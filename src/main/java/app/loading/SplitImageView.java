/*
 * Progress bar made of two stacked FIT_XY images. The secondary image fills the frame and the
 * primary image lies over it, starting at zero width and widening from the left as progress rises.
 * Both image views come from the first ConfigHolder's createSession, using the assets held by the
 * second holder.
 */
package app.loading;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.overlay.PlaybackProgress;
import ad.overlay.ProgressListener;
import app.media.CachedImageView;
import app.media.ImageAsset;
import app.util.ConfigHolder;

public final class SplitImageView extends FrameLayout implements ProgressListener {
    public final CachedImageView secondImageView;

    public SplitImageView(Context context, ConfigHolder configHolder, ConfigHolder configHolder2) {
        super(context);
        CachedImageView baseImage = configHolder.createSession(context, (ImageAsset) configHolder2.secondary);
        CachedImageView overlayImage = configHolder.createSession(context, (ImageAsset) configHolder2.primary);
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        baseImage.setScaleType(scaleType);
        overlayImage.setScaleType(scaleType);
        addView(baseImage, new FrameLayout.LayoutParams(-1, -1));
        addView(overlayImage, new FrameLayout.LayoutParams(0, -1));
        this.secondImageView = overlayImage;
    }

    @Override // ad.overlay.ProgressListener
    public final void onProgressChanged(PlaybackProgress state) {
        CachedImageView cachedImageView = this.secondImageView;
        ViewGroup.LayoutParams layoutParams = cachedImageView.getLayoutParams();
        // Example: ratio 0.4 on a 500-pixel frame gives 200 pixels. FIT_XY stretches the image
        // into that width rather than cropping it.
        layoutParams.width = (int) (state.progressRatio * getWidth());
        cachedImageView.setLayoutParams(layoutParams);
    }
}
