/*
 * Stores an audio event dispatcher, a track configuration and a variant, so that run() can forward
 * the configuration to one of two static dispatcher methods.
 */
package androidx.media3.exoplayer.audio;

// Reports an audio track configuration to the dispatcher; c selects the callback.
public final class c_2 implements Runnable {
  /**
   * 0 calls EventDispatcher.e. Every other value calls EventDispatcher.i.
   */
  public final int c;
  public final AudioRendererEventListener.EventDispatcher d;
  public final AudioSink.AudioTrackConfig e;

  public c_2(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int variant) {
    c = variant;
    d = eventDispatcher;
    e = audioTrackConfig;
  }

  @Override
  public final void run() {
    int variant = c;
    AudioSink.AudioTrackConfig audioTrackConfig = this.e;
    AudioRendererEventListener.EventDispatcher eventDispatcher = this.d;
    switch (variant) {
      case 0:
        AudioRendererEventListener.EventDispatcher.e(eventDispatcher, audioTrackConfig);
        return;
      default:
        AudioRendererEventListener.EventDispatcher.i(eventDispatcher, audioTrackConfig);
        return;
    }
  }
}
