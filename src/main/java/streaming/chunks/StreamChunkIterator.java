package streaming.chunks;

import android.net.Uri;

import com.google.android.exoplayer2.source.chunk.BaseMediaChunkIterator;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Iterates over the chunks of one track of an SsManifest.StreamElement.
 */
public final class StreamChunkIterator extends BaseMediaChunkIterator {

  public final SsManifest.StreamElement streamElement;
  public final int trackIndex;

  /**
   * @param streamElement The stream element containing the chunks to iterate over.
   * @param trackIndex The index of the track for which to generate {@link DataSpec}s.
   * @param chunkIndex The index of the first chunk in the iteration.
   */
  public StreamChunkIterator(SsManifest.StreamElement streamElement, int trackIndex, int chunkIndex) {
    // toIndex is inclusive, so chunkCount 0 gives toIndex -1 and an empty iteration.
    super(/* fromIndex= */ chunkIndex, /* toIndex= */ streamElement.chunkCount - 1);
    this.streamElement = streamElement;
    this.trackIndex = trackIndex;
  }

  @Override
  public final long getChunkStartTimeUs() {
    // Throws NoSuchElementException when the iterator is not positioned on a chunk.
    checkInBounds();
    int chunkIndex = (int) getCurrentIndex();
    return streamElement.getStartTimeUs(chunkIndex);
  }

  @Override
  public final long getChunkEndTimeUs() {
    // Bounds are checked inside getChunkStartTimeUs. Example: start 2,000,000 µs plus duration
    // 2,000,000 µs ends at 4,000,000 µs.
    long chunkStartTimeUs = getChunkStartTimeUs();
    int chunkIndex = (int) getCurrentIndex();
    return chunkStartTimeUs + streamElement.getChunkDurationUs(chunkIndex);
  }

  @Override
  public final DataSpec getDataSpec() {
    checkInBounds();
    int chunkIndex = (int) getCurrentIndex();
    Uri uri = streamElement.buildRequestUri(trackIndex, chunkIndex);
    return new DataSpec(uri);
  }
}
