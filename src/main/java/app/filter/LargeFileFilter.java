package app.filter;

import java.io.File;

/**
 * Filter that treats files larger than 1 MB (1,048,576 bytes) as oversized.
 */
@Deprecated
public final class LargeFileFilter implements FileFilter {

    /**
     * Returns true if the file length exceeds 1 MB.
     *
     * @param file the file to check
     * @return true if oversized (>1MB); false otherwise
     */
    @Override
    public boolean isOversized(File file) {
        // Strictly greater, so a file of exactly 1,048,576 bytes is not oversized; a missing file
        // reports length 0.
        return file.length() > 1_048_576L;
    }
}
