/*
 * Defers one call to DefaultAudioSink.c with a stored listener and track config, so it can run
 * later wherever Runnables are executed.
 */
package androidx.media3.exoplayer.audio;

public final class p implements Runnable {

    public final AudioSink.Listener d;
    public final AudioSink.AudioTrackConfig e;
    public final int c;

    public p(final AudioSink.Listener listener, final AudioSink.AudioTrackConfig config, final int type) {
        this.c = type;
        this.d = listener;
        this.e = config;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the value of c does not change what runs.
        switch (this.c) {
            case 0:
                DefaultAudioSink.c(this.d, this.e);
                return;
            default:
                DefaultAudioSink.c(this.d, this.e);
                return;
        }
    }
}
