package media.net;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/*
 * Fixed estimate for a bandwidth meter.
 */
public abstract class BandwidthEstimates {

  /** Always returns {@code Long.MIN_VALUE + 1}, whatever the meter. */
  public static long getUnknownBitrate(BandwidthMeter bandwidthMeter) {
    // The meter is never read, so it cannot change the result.
    return -9223372036854775807L;
  }

}
