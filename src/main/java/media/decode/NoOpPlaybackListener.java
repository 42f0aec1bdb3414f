/*
 * AudioTrack playback-position listener that ignores both marker and periodic notifications.
 */
package media.decode;

import android.media.AudioTrack;

public final class NoOpPlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final void onMarkerReached(AudioTrack audioTrack) {
    }

    public final void onPeriodicNotification(AudioTrack audioTrack) {
    }
}
