/*
 * Opens the named file from the app's bundled assets and returns all of its bytes. The stream is
 * closed by try-with-resources. Any IOException, a missing asset included, is rethrown as
 * UncheckedIOException, so callers need no throws clause.
 */
package assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Reads the app's bundled assets. */
public final class AssetLoader {
    private AssetLoader() {
    }

    /** The whole asset; throws UncheckedIOException when there is no asset of that name. */
    public static byte[] readBytes(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return kotlin.io.ByteStreamsKt.readBytes(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
