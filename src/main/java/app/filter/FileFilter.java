package app.filter;

import java.io.File;

/**
 * Decides whether a file counts as too large.
 */
public interface FileFilter {
    /**
     * Returns true if the given file is considered too large.
     *
     * @param file the file to check
     * @return true if the file is oversized; false otherwise
     */
    boolean isOversized(File file);
}
