/*
 * shouldClean is false for every file, so FilePrinter.open deletes nothing.
 */
package strategy;

import java.io.File;

/**
 * Clean strategy of the log file printer: old log files are kept.
 */
public final class NeverCleanStrategy {

    public boolean shouldClean(File file) {

        return false;
    }
}
