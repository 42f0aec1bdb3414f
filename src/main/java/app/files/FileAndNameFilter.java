/*
 * One filter usable both as a FileFilter and as a FilenameFilter, so implementers supply both
 * accept overloads.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

public interface FileAndNameFilter extends FileFilter, FilenameFilter {

    @Override
    boolean accept(File file);

    @Override
    boolean accept(File file, String name);
}
