/*
 * Immutable copy of a CMCD status builder's maximum requested throughput in kbps and its custom
 * data string.
 */
package media.net;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory;

public final class CmcdStatusValues {
  public final int maximumRequestedThroughputKbps;
  public final String customData;

  public CmcdStatusValues(CmcdHeadersFactory.CmcdStatus.Builder builder) {
    this.maximumRequestedThroughputKbps = builder.maximumRequestedThroughputKbps;
    this.customData = builder.customData;
  }
}
