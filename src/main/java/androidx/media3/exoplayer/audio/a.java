/*
 * Holds static one-line wrappers around framework builders and Display. The framework provides
 * these types and methods from API level 31. Each builder helper returns the builder it was given,
 * so calls can be chained, and f() supplies a fresh ApplicationMediaCapabilities.Builder to start
 * the chain.
 */
package androidx.media3.exoplayer.audio;

import android.app.job.JobInfo;
import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class a {

  /**
   * B, C, z and D each add one HDR format to the supported set, and g adds HEVC as a supported
   * video type.
   */
  public static ApplicationMediaCapabilities.Builder B(
      ApplicationMediaCapabilities.Builder builder) {
    return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
  }

  public static ApplicationMediaCapabilities.Builder C(
      ApplicationMediaCapabilities.Builder builder) {
    return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
  }

  public static ApplicationMediaCapabilities.Builder g(
      ApplicationMediaCapabilities.Builder builder) {
    return builder.addSupportedVideoMimeType("video/hevc");
  }

  public static ApplicationMediaCapabilities.Builder z(
      ApplicationMediaCapabilities.Builder builder) {
    return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
  }

  public static ApplicationMediaCapabilities.Builder D(
      ApplicationMediaCapabilities.Builder builder) {
    return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
  }

  public static ApplicationMediaCapabilities.Builder f() {
    return new ApplicationMediaCapabilities.Builder();
  }

  /**
   * position should be one of the RoundedCorner position constants. The platform returns null when
   * that corner is not rounded.
   */
  public static RoundedCorner n(int position, Display display) {
    return display.getRoundedCorner(position);
  }

  /**
   * The player name and the version string set in A are fixed literals, not read from any build
   * value.
   */
  public static PlaybackMetrics.Builder l(PlaybackMetrics.Builder builder) {
    return builder.setPlayerName("ExoPlayerLib");
  }

  public static PlaybackMetrics.Builder A(PlaybackMetrics.Builder builder) {
    return builder.setPlayerVersion("2.19.1");
  }

  /**
   * Marks the job as expedited. The platform rejects some constraints on expedited jobs when the
   * job is built.
   */
  public static void p(JobInfo.Builder builder) {
    builder.setExpedited(true);
  }
}
