/*
 * Wraps byte input in one of two modes chosen by the constructor. Mode 0 forwards every call to a
 * single HTTP response stream and disconnects its connection on close. Mode 1 reads a sequence of
 * byte sources one after another as if they were one stream. In mode 1 the iterator is the shared
 * state: advance closes the exhausted stream and opens the next source, and reads loop through
 * advance until a stream yields data or the iterator is empty. Any mode value other than 1 takes
 * the mode 0 branches.
 */
package app.http;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;

public final class ConcatInputStream extends InputStream {
    /**
     * 0 for a single connection stream, 1 for an iterator of byte sources; it is fixed at
     * construction and every overridden method switches on it.
     */
    public final int mode;
    /**
     * The stream that reads come from; it is null once closed or after the last source is used up,
     * which makes mode 1 reads return -1.
     */
    public InputStream current;
    /**
     * Holds the HttpURLConnection in mode 0 and the ByteSource iterator in mode 1; close clears it
     * only in mode 0.
     */
    public Object source;

    public ConcatInputStream(HttpURLConnection connection, InputStream inputStream) {
        this.mode = 0;
        this.current = inputStream;
        this.source = connection;
    }

    public ConcatInputStream(Iterator iterator) throws IOException {
        this.mode = 1;
        this.source = (Iterator) Preconditions.checkNotNull(iterator);
        // Opens the first source at once, so an empty iterator leaves current null and the first
        // read returns -1.
        this.advance();
    }

    private synchronized void markCurrent(int readLimit) {
        if (this.current != null) {
            this.current.mark(readLimit);
        }

    }

    /**
     * Valid only in mode 1, since it casts source to an Iterator. Closing first releases the
     * finished stream; if that close throws, the next source is not opened.
     */
    public final void advance() throws IOException {
        this.close();
        if (((Iterator)this.source).hasNext()) {
            this.current = ((ByteSource)((Iterator)this.source).next()).openStream();
        }

    }

    @Override
    public final int available() throws IOException {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.available() : 0;
        }
    }

    @Override
    public final void close() throws IOException {
        switch(this.mode) {
            case 0:
            default:
                if (this.current != null) {
                    this.current.close();
                    this.current = null;
                }

                if (this.source != null) {
                    ((HttpURLConnection)this.source).disconnect();
                    this.source = null;
                }

                return;
            case 1:
                if (this.current != null) {
                    // The finally clears current even when closing fails, so a failed close is not
                    // retried on the same stream.
                    try {
                        this.current.close();
                    } finally {
                        this.current = null;
                    }
                }

        }
    }

    @Override
    public final synchronized void mark(int readLimit) {
        switch(this.mode) {
            case 0:
            default:
                this.markCurrent(readLimit);
                break;
            case 1:
                // The base InputStream mark does nothing, which matches markSupported returning
                // false in this mode.
                super.mark(readLimit);
        }
    }

    @Override
    public final boolean markSupported() {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.markSupported() : false;
            case 1:
                return false;
        }
    }

    @Override
    public final int read() throws IOException {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.read() : 0;
            case 1:
                int value;
                // Each exhausted source advances to the next, so empty sources are passed over and
                // -1 comes only after the iterator runs out.
                do {
                    if (this.current == null) {
                        return -1;
                    }

                    value = this.current.read();
                    if (value != -1) {
                        return value;
                    }

                    this.advance();
                } while(true);
        }
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.read(buffer) : 0;
            case 1:
                // Delegates to the base class, which calls read(buffer, 0, buffer.length) below.
                return super.read(buffer);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.read(buffer, offset, length) : 0;
            case 1:
                Preconditions.checkNotNull(buffer);

                int count;
                do {
                    if (this.current == null) {
                        return -1;
                    }

                    // A count of 0, as with a length of 0, is returned as is without advancing.
                    count = this.current.read(buffer, offset, length);
                    if (count != -1) {
                        return count;
                    }

                    this.advance();
                } while(true);
        }
    }

    @Override
    public final void reset() throws IOException {
        switch(this.mode) {
            case 0:
            default:
                if (this.current != null) {
                    this.current.reset();
                }

                break;
            case 1:
                // The base InputStream reset throws IOException, because marking is not supported
                // in this mode.
                super.reset();
        }
    }

    @Override
    public final long skip(long count) throws IOException {
        switch(this.mode) {
            case 0:
            default:
                return this.current != null ? this.current.skip(count) : 0L;
            case 1:
                if (this.current != null) {
                    if (count <= 0L) {
                        return 0L;
                    } else {
                        // A zero result can mean the current source is at its end, so one byte is
                        // read to tell, and that read may advance to the next source. Example:
                        // count 10 at the end of one source; read takes the next source's first
                        // byte, then up to 9 more are skipped there, returning 9 + 1 = 10.
                        long skipped = this.current.skip(count);
                        if (skipped != 0L) {
                            return skipped;
                        } else if (this.read() == -1) {
                            return 0L;
                        } else {
                            return this.current.skip(count - 1L) + 1L;
                        }
                    }
                } else {
                    return 0L;
                }
        }
    }
}
