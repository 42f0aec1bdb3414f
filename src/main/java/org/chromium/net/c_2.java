package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Opens a readable channel on the file the implementer holds (a File or a file descriptor).
 */
public interface c_2 {
    FileChannel d() throws IOException;
}
