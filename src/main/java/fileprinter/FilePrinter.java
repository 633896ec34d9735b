/*
 * print writes one line per message to the current file in folder. It asks the namer for a name
 * before the first message and again on each message while the namer is active, and opens the file
 * again only when that name differs. Before each write, the policy may rotate the file: it is
 * closed, renamed with .bak added and opened again under the same name. open closes any earlier
 * writer, creates the folder, lets the strategy delete other files and appends to the named file.
 * Because print is synchronized and is the only caller of open, fileName and writer change only
 * under the printer's lock.
 */
package fileprinter;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.filter.FileFilter;

import printers.Printer;

import strategy.NeverCleanStrategy;

import timing.LogFileNamer;

/**
 * Prints each message as one line of a log file in a folder. The namer gives the file's name
 * from the time; the policy says when a file is moved aside to name.bak; the strategy says which
 * old files of the folder are deleted when a new file is opened.
 */
public final class FilePrinter implements Printer {

    public final String folder;

    public final LogFileNamer namer;

    public final FileFilter policy;

    public final NeverCleanStrategy strategy;

    private String fileName;

    private Writer writer;

    public FilePrinter(Builder builder) {

        this.folder = builder.folder;

        this.namer = builder.namer;

        this.policy = builder.policy;

        this.strategy = builder.strategy;
    }

    @Override
    public synchronized void print(int level, String tag, String message) {

        long now = System.currentTimeMillis();

        try {

            // While the namer is inactive and a writer is open, no name is asked for and the same
            // file keeps growing.
            if (writer == null || namer.isActive()) {

                String name = namer.generateFileName(now);

                // The same name keeps the open writer, so the file is not reopened for every
                // message.
                if (writer == null || !name.equals(fileName)) {

                    open(name);
                }
            }

            File file = new File(folder, fileName);

            if (policy.isOversized(file)) {

                writer.close();

                file.renameTo(new File(folder, fileName + ".bak"));

                // Opening the name again also runs the clean strategy before writing resumes.
                open(fileName);
            }

            // Fields are joined by |, for example 42|W|Net|timeout for time 42 ms, level 5, tag
            // Net.
            writer.write(now + "|" + levelName(level) + "|" + tag + "|" + message + "\n");

            // Flushing after each line puts it in the file even though the writer stays open.
            writer.flush();

        } catch (IOException e) {

            // A failed write loses only this message and is reported to logcat instead of being
            // thrown to the caller.
            Log.w("FilePrinter", "log file not written", e);
        }
    }

    private void open(String name) throws IOException {

        if (writer != null) {

            writer.close();
        }

        File dir = new File(folder);

        dir.mkdirs();

        File[] old = dir.listFiles();

        if (old != null) {

            for (File f : old) {

                // The file about to be opened is never deleted, whatever the strategy answers.
                if (!f.getName().equals(name) && strategy.shouldClean(f)) {

                    f.delete();
                }
            }
        }

        fileName = name;

        // Append mode keeps the lines already in a file of this name.
        writer = new FileWriter(new File(dir, name), true);
    }

    private static String levelName(int level) {

        switch (level) {
            // The values 2 to 6 are android.util.Log's VERBOSE to ERROR; other values, such as
            // ASSERT 7, are printed as the number.
            case 2: return "V";
            case 3: return "D";
            case 4: return "I";
            case 5: return "W";
            case 6: return "E";
            default: return String.valueOf(level);
        }
    }

    /**
     * Each setter returns the builder, so the calls chain before build.
     */
    public static final class Builder {

        public final String folder;

        public LogFileNamer namer;

        public FileFilter policy;

        public NeverCleanStrategy strategy;

        public Builder(String folder) {

            this.folder = folder;
        }

        public Builder namer(LogFileNamer namer) {

            this.namer = namer;

            return this;
        }

        public Builder policy(FileFilter policy) {

            this.policy = policy;

            return this;
        }

        public Builder strategy(NeverCleanStrategy strategy) {

            this.strategy = strategy;

            return this;
        }

        public FilePrinter build() {

            return new FilePrinter(this);
        }
    }
}
