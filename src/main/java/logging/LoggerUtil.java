/*
 * Writes SLF4J-style diagnostics to standard error and exposes a call-stack helper; the two static
 * fields start as null and false.
 */
package logging;

public final class LoggerUtil {
    public static ClassContextSecurityManager reportInfo = null;
    public static boolean initialized = false;

    public static final void printInfo(String message) {
        System.err.println("SLF4J: " + message);
    }

    public static final void reportException(String message, Throwable throwable) {
        System.err.println(message);
        System.err.println("Reported exception:");
        throwable.printStackTrace();
    }

    public static final class ClassContextSecurityManager extends SecurityManager {
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
