/*
 * Thin wrappers around platform calls that create an AudioTrack builder, set its transfer mode,
 * route a track to a preferred output device, attach MediaDrm key-status and expiration listeners,
 * and set a print duplex mode. Each one makes a single call with no checks of its own.
 */
package androidx.media3.exoplayer.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.media.MediaDrm;
import android.print.PrintAttributes;

public abstract class n_2
{
    public static AudioTrack.Builder g() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder h(final AudioTrack.Builder builder) {
        // Returns the same builder after selecting transfer mode 1, so calls can be chained.
        return builder.setTransferMode(1);
    }

    public static void r(final AudioTrack track, final AudioDeviceInfo audioDeviceInfo) {
        track.setPreferredDevice(audioDeviceInfo);
    }

    public static void w(final MediaDrm mediaDrm, final androidx.media3.exoplayer.drm.m_2 listener) {
        // Passing a null Handler makes MediaDrm deliver these events on the calling thread's
        // looper; the same holds for the expiration listener below.
        mediaDrm.setOnKeyStatusChangeListener(listener, null);
    }

    public static void x(final MediaDrm mediaDrm, final androidx.media3.exoplayer.drm.n_2 listener) {
        mediaDrm.setOnExpirationUpdateListener(listener, null);
    }

    public static void y(final PrintAttributes.Builder builder, final int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }
}
