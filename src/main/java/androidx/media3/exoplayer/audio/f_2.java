/*
 * Stores an untyped target, a long value and a variant. run() casts the target to the type the
 * variant expects and passes the value to that type's static method.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

// Passes a long value to one of several targets, chosen by c.
public final class f_2 implements Runnable {
  /**
   * 0 to 2 select a named case. Any other value treats the target as the exoplayer2 audio
   * EventDispatcher.
   */
  public final int c;
  public final Object e;
  /**
   * Passed through unchanged. The code gives it no unit or range.
   */
  public final long d;

  public f_2(Object target, long value, int variant) {
    c = variant;
    e = target;
    d = value;
  }

  @Override
  public final void run() {
    int variant = this.c;
    long value = this.d;
    Object target = this.e;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) target, value);
        return;
      case 1:
        PreloadMediaSource.c((PreloadMediaSource) target, value);
        return;
      case 2:
        com.applovin.exoplayer2.b.g.a.c((com.applovin.exoplayer2.b.g.a) target, value);
        return;
      default:
        com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.h(
            (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, value);
        return;
    }
  }
}
