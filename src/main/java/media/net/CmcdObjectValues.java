/*
 * Immutable snapshot of a CMCD object builder's bitrate, top bitrate, object duration, object type
 * and custom data, copied field by field in the constructor.
 */
package media.net;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory;

public final class CmcdObjectValues {
  public final int topBitrateKbps;
  public final int bitrateKbps;
  public final long objectDurationMs;
  public final String objectType;
  public final String customData;

  public CmcdObjectValues(CmcdHeadersFactory.CmcdObject.Builder builder) {
    this.bitrateKbps = builder.bitrateKbps;
    this.topBitrateKbps = builder.topBitrateKbps;
    this.objectDurationMs = builder.objectDurationMs;
    this.objectType = builder.objectType;
    this.customData = builder.customData;
  }
}
