/*
 * Immutable copy of a CMCD request builder's buffer length in milliseconds, measured throughput in
 * kbps and custom data string.
 */
package media.net;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory;

public final class CmcdRequestValues {
  public final long bufferLengthMs;
  public final long measuredThroughputKbps;
  public final String customData;

  public CmcdRequestValues(CmcdHeadersFactory.CmcdRequest.Builder builder) {
    this.bufferLengthMs = builder.bufferLengthMs;
    this.measuredThroughputKbps = builder.measuredThroughputInKbps;
    this.customData = builder.customData;
  }
}
