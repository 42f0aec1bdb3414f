/*
 * Routes a media player's completion event by kind. For kind 0, the target is an ad event source,
 * and the code decides whether playback really reached its end. For any other kind, the target and
 * player go to a static handler in another package.
 */
package ads.api;

import android.media.MediaPlayer;

import app.decode.util.AbstractDecoder;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public CompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AdEventSource adEventSource = (AdEventSource) target;
                AbstractDecoder.checkParameterNotNull(adEventSource, "this$0");
                // Treat playback within the last 5% of the duration as finished
                double tolerance = mediaPlayer.getDuration() * 0.05;
                // Example: a duration of 20000 ms gives a tolerance of 1000 and a threshold of
                // 19000, so a position of 19000 or more counts as complete.
                double completionThreshold = mediaPlayer.getDuration() - tolerance;
                if (adEventSource.playbackPosition >= completionThreshold) {
                    PlaybackEventListener listener = adEventSource.listener;
                    // With no listener set, a finished playback is dropped without notice.
                    if (listener != null) {
                        ((VideoPlaybackCallback) listener).onPlaybackCompleted();
                    }
                } else {
                    // Below the threshold, the stop came too early, and the source handles that
                    // case itself.
                    adEventSource.handleEarlyCompletion();
                }
                return;
            default:
                com.inmobi.media.v8_2.a((com.inmobi.media.v8_2) target, mediaPlayer);
                return;
        }
    }
}
