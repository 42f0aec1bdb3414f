/*
 * Defers a call that carries one object, one int and two long values. The constructor records them
 * along with a selector c. run() passes the object, the int and both longs, in that order, to one
 * of four static dispatcher methods. Selectors 0 to 2 pick specific dispatchers, and any other
 * value takes the default branch.
 */
package androidx.media3.exoplayer.audio;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

// Runs one of several deferred event callbacks; c selects which one.
public final class j_2 implements Runnable {

    public final int d;
    public final int c;
    public final Object g_3;
    public final long e;
    public final long f;

    /**
     * Parameter order is object, both longs, the int, then the selector, and run() reorders them
     * to object, int, long, long.
     */
    public j_2(final Object obj, long longArg1, long longArg2, int intArg, int type) {
        this.c = type;
        this.g_3 = obj;
        this.d = intArg;
        this.e = longArg1;
        this.f = longArg2;
    }

    @Override
    public final void run() {
        Object target = this.g_3;

        switch (this.c) {
            case 0:
                AudioRendererEventListener.EventDispatcher.k((AudioRendererEventListener.EventDispatcher)target, this.d, this.e, this.f);
                return;
            case 1:
                com.applovin.exoplayer2.b.g.a.i((com.applovin.exoplayer2.b.g.a)target, this.d, this.e, this.f);
                return;
            case 2:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.i((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)target, this.d, this.e, this.f);
                return;
            default:
                BandwidthMeter.EventListener.EventDispatcher.a((com.google.android.exoplayer2.upstream.a)target, this.d, this.e, this.f);
                return;
        }
    }
}
