/*
 * Stores an audio event dispatcher, an exception and a variant, so that run() can forward the
 * exception to one of two static dispatcher methods.
 */
package androidx.media3.exoplayer.audio;

// Reports an exception to the dispatcher; c selects the callback.
public final class d_2 implements Runnable {
  /**
   * 0 calls EventDispatcher.l. Every other value calls EventDispatcher.a.
   */
  public final int c;
  public final AudioRendererEventListener.EventDispatcher d;
  public final Exception e;

  public d_2(AudioRendererEventListener.EventDispatcher eventDispatcher, Exception exception, int variant) {
    c = variant;
    d = eventDispatcher;
    e = exception;
  }

  @Override
  public final void run() {
    int variant = this.c;
    Exception exception = this.e;
    AudioRendererEventListener.EventDispatcher eventDispatcher = d;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.l(eventDispatcher, exception);
        return;
      default:
        AudioRendererEventListener.EventDispatcher.a(eventDispatcher, exception);
        return;
    }
  }
}
