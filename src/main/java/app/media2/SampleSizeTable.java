/*
 * Holds a sample-size source whose meaning depends on kind: kind 2 reads an MP4 stsz box, while
 * kinds 0, 3 and 4 store two ints and an object given by their constructors. getFixedSampleSize
 * and getSampleCount return the stored ints. readNextSampleSize returns the fixed size, or reads
 * the next per-sample size from the box data when that size is -1.
 */
package app.media2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import app.atom.DataAtom;
import app.atom.SampleSizeSource;
import app.http.TypedHolder;

/** Utility for reading sample table data. */
public final class SampleSizeTable implements SampleSizeSource {
    public final int kind;
    public final Object data;
    public final int fixedSampleSize;
    public final int sampleCount;

    public SampleSizeTable(int kind) {
        this.kind = kind;
        if (kind != 4) {
            this.fixedSampleSize = 0;
            this.sampleCount = 0;
            this.data = "";
            return;
        }
        this.data = new SampleSizeTable[256];
        this.fixedSampleSize = 0;
        this.sampleCount = 0;
    }

    public SampleSizeTable(TypedHolder data, int offset, int size) {
        this.kind = 0;
        this.data = data;
        this.fixedSampleSize = offset;
        this.sampleCount = size;
    }

    @Override
    public final int getFixedSampleSize() {
        return this.fixedSampleSize;
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public final int readNextSampleSize() {
        int currentOffset = this.fixedSampleSize;
        return currentOffset == -1 ? ((ParsableByteArray) this.data).readUnsignedIntToInt() : currentOffset;
    }

    public SampleSizeTable(int width, int addressWidth) {
        this.kind = 4;
        this.fixedSampleSize = width;
        // Only the low three bits count, and zero means 8; for example, 9 gives 1 and 8 gives 8.
        addressWidth &= 7;
        this.sampleCount = addressWidth == 0 ? 8 : addressWidth;
        this.data = null;
    }

    public SampleSizeTable(DataAtom atom, Format format) {
        this.kind = 2;
        ParsableByteArray stsz = atom.data;
        this.data = stsz;
        // Skips the box size, type and version/flags words, 4 bytes each, to reach the sample size
        // and then the sample count.
        stsz.setPosition(12);
        int sampleSize = ((ParsableByteArray) stsz).readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int pcmFrameSize = Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            // For example, a 16-bit stereo frame is 4 bytes, and an stsz size of 6 is not a
            // multiple of that, so 4 is used, as it is when the stsz size is 0.
            if (sampleSize == 0 || sampleSize % pcmFrameSize != 0) {
                Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + sampleSize);
                sampleSize = pcmFrameSize;
            }
        }
        // -1 marks variable sizes, so each readNextSampleSize call reads one unsigned 32-bit entry
        // and advances the position.
        this.fixedSampleSize = sampleSize == 0 ? -1 : sampleSize;
        this.sampleCount = ((ParsableByteArray) stsz).readUnsignedIntToInt();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return (String) this.data;
            default:
                return super.toString();
        }
    }

    public SampleSizeTable(int width, int addressWidth, String prefix) {
        this.kind = 3;
        this.fixedSampleSize = width;
        this.sampleCount = addressWidth;
        this.data = prefix;
    }
}
