/*
 * Stores an audio event dispatcher, decoder counters and a variant, so that run() can forward the
 * counters to one of two static dispatcher methods.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

// Reports decoder counters to the dispatcher; c selects the callback.
public final class e_2 implements Runnable {
  /**
   * 0 calls EventDispatcher.c. Every other value calls EventDispatcher.g.
   */
  public final int c;
  public final AudioRendererEventListener.EventDispatcher d;
  public final DecoderCounters e;

  public e_2(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int variant) {
    c = variant;
    d = eventDispatcher;
    e = decoderCounters;
  }

  @Override
  public final void run() {
    int variant = this.c;
    DecoderCounters decoderCounters = e;
    AudioRendererEventListener.EventDispatcher eventDispatcher = this.d;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.c(eventDispatcher, decoderCounters);
        return;
      default:
        AudioRendererEventListener.EventDispatcher.g(eventDispatcher, decoderCounters);
        return;
    }
  }
}
