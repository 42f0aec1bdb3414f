/*
 * Recursive delete and copy for directory trees. Both walk a directory's children through
 * listFiles, recurse into subdirectories and report failure by throwing IOException.
 */
package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File-tree helpers for the offline HTML directory.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes file, or a directory with everything below it; fails when something stays. */
    public static void delete(File file) throws IOException {
        // listFiles gives null for a plain file, so a file skips the loop and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A failed delete on a path that is already gone is not an error.
        if (!file.delete() && file.exists()) {
            throw new IOException("cannot delete " + file);
        }
    }

    /** Copies the directory source with everything below it to destination, creating it. */
    public static void copyDirectory(File source, File destination) throws IOException {
        File[] children = source.listFiles();
        // A plain file or a missing path cannot be listed, so the copy fails instead of copying
        // nothing.
        if (children == null) {
            throw new IOException("not a directory: " + source);
        }
        // An existing destination directory is reused, and files in it with the same names are
        // overwritten.
        if (!destination.isDirectory() && !destination.mkdirs()) {
            throw new IOException("cannot create " + destination);
        }
        byte[] buffer = new byte[8192];
        for (File child : children) {
            File target = new File(destination, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target);
                continue;
            }
            try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
