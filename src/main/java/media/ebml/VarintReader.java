/*
 * Reads EBML variable-length integers from an ExtractorInput, where the first set bit of the
 * leading byte gives the total length from 1 to 8 bytes. readVarint reads that byte, picks the
 * length from LENGTH_MASKS and reads the remaining bytes into buffer, and decodeVarint then joins
 * them big-endian. readState records that the first byte is already consumed, so a retry after an
 * IOException on the later bytes resumes without reading it again.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
   public final byte[] buffer = new byte[8];
   public int length;
   public int readState;

   /**
    * Big-endian join of the first length bytes. Example: bytes 0x40 0x02 with length 2 use mask
    * 0x40, so the first byte becomes 0, giving (0 << 8) | 2 = 2; without removing the mask the
    * result is 0x4002 = 16386.
    */
   public static long decodeVarint(byte[] buffer, int length, boolean removeLengthMask) {
      long value = (long)buffer[0] & 255L;
      if (removeLengthMask) {
         value &= ~LENGTH_MASKS[length - 1];
      }

      for (int i = 1; i < length; ++i) {
         value = value << 8 | (long)buffer[i] & 255L;
      }

      return value;
   }

   public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
      if (this.readState == 0) {
         // Returns -1 only when readFully reports end of input, which allowEndOfInput permits.
         if (!input.readFully(this.buffer, 0, 1, allowEndOfInput)) {
            return -1L;
         }

         final int firstByte = this.buffer[0] & 255;
         int lengthResult = -1;

         for (int i = 0; i < LENGTH_MASKS.length; ++i) {
            if ((LENGTH_MASKS[i] & (long)firstByte) != 0L) {
               lengthResult = i + 1;
               break;
            }
         }

         this.length = lengthResult;
         // Only a zero leading byte matches no mask.
         if (this.length == -1) {
            throw new IllegalStateException("No valid varint length mask found");
         }

         this.readState = 1;
      }

      // An over-long varint returns -2 and resets the state, leaving its remaining bytes unread in
      // the input.
      if (this.length > maxLength) {
         this.readState = 0;
         return -2L;
      } else {
         if (this.length != 1) {
            input.readFully(this.buffer, 1, this.length - 1);
         }

         this.readState = 0;
         return decodeVarint(this.buffer, this.length, removeLengthMask);
      }
   }

   /**
    * Entry i is the marker bit for a varint of i + 1 bytes.
    */
   public static final long[] LENGTH_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
}
