/*
 * Stores an untyped target, a string, two long values and a variant. run() casts the target to one
 * of six audio or video event dispatcher types and passes all three values to its static method in
 * a fixed order.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

// Passes a string and two long values to one of several targets, chosen by c.
public final class h_2 implements Runnable {
  /**
   * 0 to 4 select a named case. Any other value treats the target as the exoplayer2 video
   * EventDispatcher.
   */
  public final int c;
  /**
   * Cast in run() to the type the variant expects. A mismatch fails there with a
   * ClassCastException.
   */
  public final Object g_3;
  public final String d;
  public final long e;
  public final long f;

  /**
   * Each target receives the string first, then firstValue, then secondValue. Swapping the two
   * longs at construction would swap them in every callback.
   */
  public h_2(Object target, String name, long firstValue, long secondValue, int variant) {
    c = variant;
    g_3 = target;
    d = name;
    e = firstValue;
    f = secondValue;
  }

  @Override
  public final void run() {
    int variant = this.c;
    Object target = this.g_3;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) target, d, e, f);
        return;
      case 1:
        VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) target, d, e, f);
        return;
      case 2:
        com.applovin.exoplayer2.b.g.a.e((com.applovin.exoplayer2.b.g.a) target, d, e, f);
        return;
      case 3:
        com.applovin.exoplayer2.m.n_2.a.b((com.applovin.exoplayer2.m.n_2.a) target, d, e, f);
        return;
      case 4:
        com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f(
            (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, d, e, f);
        return;
      default:
        com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.g(
            (com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) target, d, e, f);
        return;
    }
  }
}
