/*
 * Immutable copy of a CMCD session builder's content id, session id, streaming format, stream type
 * and custom data, taken when constructed.
 */
package media.net;

import com.google.android.exoplayer2.upstream.CmcdHeadersFactory;

public final class CmcdSessionValues {
  public final String contentId;
  public final String sessionId;
  public final String streamingFormat;
  public final String streamType;
  public final String customData;

  public CmcdSessionValues(CmcdHeadersFactory.CmcdSession.Builder builder) {
    this.contentId = builder.contentId;
    this.sessionId = builder.sessionId;
    this.streamingFormat = builder.streamingFormat;
    this.streamType = builder.streamType;
    this.customData = builder.customData;
  }
}
