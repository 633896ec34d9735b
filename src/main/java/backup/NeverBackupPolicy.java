/*
 * isOversized answers false for every file, so the log file printer never treats a log as due for
 * backup.
 */
package backup;

import java.io.File;

import app.filter.FileFilter;

/**
 * Backup policy of the log file printer: a log file is never moved aside, however large.
 */
public final class NeverBackupPolicy implements FileFilter {

    @Override
    public boolean isOversized(File file) {

        return false;
    }
}
