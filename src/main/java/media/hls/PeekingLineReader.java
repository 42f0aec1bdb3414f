/*
 * Line reader with one line of lookahead for playlist parsing. Lines already queued in
 * pendingLines come out first, unchanged, and then lines come from the reader, trimmed and with
 * blank ones skipped. hasNextLine caches the line in current, so repeated checks consume nothing,
 * and nextLine hands it over and clears it.
 */
package media.hls;

import com.google.android.exoplayer2.util.Assertions;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.Queue;

public final class PeekingLineReader {
    public final BufferedReader reader;
    public final Queue pendingLines;
    public String current;

    public PeekingLineReader(ArrayDeque pendingLines, BufferedReader reader) {
        super();
        this.pendingLines = ((Queue)pendingLines);
        this.reader = reader;
    }

    public final boolean hasNextLine() throws IOException {
        if(this.current != null) {
            return true;
        }

        // A null element in the queue fails checkNotNull rather than ending input.
        if(!this.pendingLines.isEmpty()) {
            this.current = Assertions.checkNotNull(((String)this.pendingLines.poll()));
            return true;
        }

        // Skip blank lines; each returned line is trimmed.
        do {
            this.current = this.reader.readLine();
            if(this.current != null) {
                continue;
            }

            return false;
        }
        while((this.current = this.current.trim()).isEmpty());

        return true;
    }

    public final String nextLine() throws IOException {
        if(!this.hasNextLine()) {
            throw new NoSuchElementException();
        }

        String line = this.current;
        this.current = null;
        return line;
    }
}
