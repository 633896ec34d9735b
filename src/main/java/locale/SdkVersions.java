/*
 * isTiramisuOrLater is true on API level 33, Android 13, and above.
 */
package locale;

import android.os.Build;

/** Stands for androidx.core BuildCompat. */
public final class SdkVersions {
    private SdkVersions() {
    }

    public static boolean isTiramisuOrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
