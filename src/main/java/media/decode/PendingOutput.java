/*
 * Immutable AudioDecoder queue entry: type 1 carries a codec buffer with a null format, type 2 a
 * format with a null buffer.
 */
package media.decode;

import android.media.MediaFormat;

import codec.CodecBuffer;

public final class PendingOutput {
    public final CodecBuffer buffer;
    public final MediaFormat format;
    public final int type;

    public PendingOutput(int i, CodecBuffer codecBuffer, MediaFormat mediaFormat) {
        this.type = i;
        this.buffer = codecBuffer;
        this.format = mediaFormat;
    }
}
