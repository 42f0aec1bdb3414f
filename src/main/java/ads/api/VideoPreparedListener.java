/*
 * Runs when the MediaPlayer finishes preparing. It fits the surface view to the video size,
 * reports the duration to the event listener, marks the holder prepared, derives a buffer factor
 * for the asset and starts playback if that was requested earlier.
 */
package ads.api;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

import display.VideoScaler;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AdEventSource videoHolder;

    public VideoPreparedListener(AdEventSource adEventSource) {
        this.videoHolder = adEventSource;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        AdEventSource holder = this.videoHolder;
        int duration = player.getDuration();
        View view = holder.surfaceView;
        int viewHeight = 0;
        // A missing surface view leaves both view dimensions at 0 for the scaling call.
        int viewWidth = view != null ? view.getWidth() : 0;
        View heightView = holder.surfaceView;
        if (heightView != null) {
            viewHeight = heightView.getHeight();
        }
        MediaPlayer mediaPlayer = holder.mediaPlayer;
        if (mediaPlayer != null) {
            SurfaceView surfaceView = holder.surfaceView;
            int videoHeight = mediaPlayer.getVideoHeight();
            MediaPlayer widthPlayer = holder.mediaPlayer;
            VideoScaler.scaleToFit(surfaceView, widthPlayer != null ? widthPlayer.getVideoWidth() : 1, videoHeight, viewWidth, viewHeight);
        }
        VideoEventListener eventListener = holder.eventListener;
        // The cast requires the holder's eventListener to be a VideoEventHandler.
        if (eventListener != null) {
            ((VideoEventHandler) eventListener).onDurationReady(duration);
        }
        holder.prepared = true;
        VideoAsset asset = holder.asset;
        if (asset != null) {
            long size = asset.size;
            if (size > 0L && duration > 0) {
                float scaledSize = size / 1E06F;
                // The size cancels out, so the expression reduces to about 1000 divided by the
                // duration in ms. A 60000 ms video gives roughly 0.0167 whatever its size, and the
                // size only has to be positive.
                asset.bufferFactor = scaledSize / 1000.0F / (duration / 60000.0F * 0.0075F) / (scaledSize * 8);
            }
        }
        if (holder.playWhenPrepared) {
            holder.startPlayback();
        }
    }
}
