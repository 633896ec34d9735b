/*
 * Asks the Facebook SDK model manager's integrity-detection task to classify the given string, and
 * reports whether the answer differs from "none". Every call goes through FensaTix: a shielded
 * class returns false without a prediction, and errors are handed to FensaTix.shield.
 */
package support.nativecheck;

import fensatix.FensaTix;

import com.facebook.appevents.ml.ModelManager;

import java.util.Arrays;

public final class NativeSupport {
    public static boolean enabled;
    public static boolean checked;

    public static boolean isSupported(String abi) {
        String str;
        // When FensaTix reports this class as shielded, no probe runs and the answer is false.
        if (FensaTix.isShielded(NativeSupport.class)) {
            return false;
        }
        try {
            str = null;
            if (!FensaTix.isShielded(NativeSupport.class)) {
                try {
                    // The model input is a single row of 30 features, all zero. The string itself
                    // is the text input.
                    float[] features = new float[30];
                    Arrays.fill(features, 0.0f);
                    float[][] input = {features};
                    String[] types = {abi};
                    String[] results = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, input, types);
                    if (results == null) {
                        str = "none";
                    } else {
                        // Only the first result is read. An empty array throws inside this try, so
                        // str stays null and the method returns true.
                        str = results[0];
                    }
                } catch (Throwable error) {
                    FensaTix.shield(NativeSupport.class, error);
                }
            }
            // A failed or skipped lookup leaves str null, which counts as supported
            return !"none".equals(str);
        } catch (Throwable outerError) {
            // An error outside the inner try is shielded and counted as not supported.
            FensaTix.shield(NativeSupport.class, outerError);
            return false;
        }
    }
}
