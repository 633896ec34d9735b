/*
 * Streams in to the cast_media file in the app's cache directory in 64 KiB chunks and returns that
 * file. FileOutputStream truncates the old file first. The input stream is left open for the
 * caller to close, and a copy that stops midway leaves a partial file.
 */
package app.media;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the picked media into the one file that MediaServer serves; each cast overwrites it.
 */
public final class FileCopier {
    public static File copyToFile(Context context, InputStream in) throws IOException {
        File file = new File(context.getCacheDir(), "cast_media");
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
