package fileio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers for the offline HTML directory.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the whole file as UTF-8 text. A missing or unreadable file throws IOException.
     */
    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
