/*
 * Mutable state for an EBML parse: a scratch buffer, a stack of open elements, the current depth,
 * the processor and a varint reader.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.util.ArrayDeque;

public final class EbmlReaderState implements EbmlParseSink {
    /**
     * Eight bytes is the longest EBML variable-length integer.
     */
    public final byte[] scratch = new byte[8];
    public final ArrayDeque elementStack = new ArrayDeque<>();
    public int depth;
    public EbmlProcessor processor;
    public long pendingValue;
    public int sizeLength;
    public final VarintReader varintReader = new VarintReader();
}
