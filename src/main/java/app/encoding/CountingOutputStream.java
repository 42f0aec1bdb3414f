/*
 * Discards every byte written and only adds up the count in bytesWritten, so writing output to it
 * measures its size.
 */
package app.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public long bytesWritten = 0;

  @Override
  public void write(int b) {
    bytesWritten++;
  }

  @Override
  public void write(byte[] bytes) {
    // A null array throws NullPointerException here.
    bytesWritten += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int off, int len) {
    // Reject ranges outside the array, including int overflow of off + len.
    if (off < 0 || off > bytes.length || len < 0 || (off + len) > bytes.length || (off + len) < 0) {
      throw new IndexOutOfBoundsException();
    }

    // Only len is counted, e.g. off 2 and len 3 on a 5-byte array adds 3.
    bytesWritten += len;
  }
}
