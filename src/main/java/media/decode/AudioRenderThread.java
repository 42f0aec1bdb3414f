/*
 * Holds render-thread state for one AudioDecoder: a HandlerThread named from the class name plus
 * the identity hash, its Handler, an AudioTrack slot and a state int starting at 1.
 * AudioDecoder.start() starts the thread and sets state 2; reportError pushes failures back to the
 * owning decoder.
 */
package media.decode;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;

import app.bridge.CallbackHolder;

public final class AudioRenderThread {
    /**
     * A single listener whose callbacks do nothing, shared by all instances.
     */
    public static final NoOpPlaybackListener noOpListener = new NoOpPlaybackListener();
    public AudioTrack audioTrack;
    public final AudioDecoder decoder;
    public Handler handler;
    public int state;
    public HandlerThread thread;
    public final String threadName = AudioRenderThread.class.getName() + System.identityHashCode(this);

    public AudioRenderThread(AudioDecoder audioDecoder) {
        this.decoder = audioDecoder;
        this.state = 1;
    }

    /**
     * Forwards an error at most once per renderer: it is ignored in state 3 or 4, otherwise the
     * renderer moves to 3. The decoder then moves to 5 and notifies the sink, unless it is already
     * in 5 or 6.
     */
    public static void reportError(AudioRenderThread audioRenderThread, CallbackHolder callbackHolder) {
        int i = audioRenderThread.state;
        if (i != 3 && i != 4) {
            audioRenderThread.state = 3;
            AudioDecoder audioDecoder = audioRenderThread.decoder;
            int i2 = audioDecoder.state;
            if (i2 == 5 || i2 == 6) {
                return;
            }
            audioDecoder.state = 5;
            audioDecoder.controller.sink.onError(callbackHolder);
        }
    }
}
