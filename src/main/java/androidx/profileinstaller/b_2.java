/*
 * Two-level wrapper around a DiagnosticsCallback. The constructor builds one Result that holds the
 * callback, and Result.b passes each code and its data to onResultReceived unchanged.
 */
package androidx.profileinstaller;

/**
 * Stands for the profile installer's posted diagnostics result: c hands the result code and its
 * data on to the real DiagnosticsCallback.
 */
public final class b_2 {
    public final Result c;

    public b_2(ProfileInstaller.DiagnosticsCallback callback) {
        this.c = new Result(callback);
    }

    public static final class Result {
        private final ProfileInstaller.DiagnosticsCallback callback;

        Result(ProfileInstaller.DiagnosticsCallback callback) {
            this.callback = callback;
        }

        /** onResultReceived. */
        public void b(int code, Object data) {
            callback.onResultReceived(code, data);
        }
    }
}
