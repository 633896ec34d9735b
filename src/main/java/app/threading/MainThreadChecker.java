/*
 * Tells whether the calling thread is the main thread by comparing it with the main looper's
 * thread.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;

public final class MainThreadChecker {
    private static final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
