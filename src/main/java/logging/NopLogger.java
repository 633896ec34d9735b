/*
 * A logger that discards everything: the message methods have empty bodies, a() answers false and
 * the name is "NOP". INSTANCE is the shared copy SubstituteLogger falls back to when nopOnly is
 * set.
 */
package logging;

public final class NopLogger extends BaseLogger {
    private static final long serialVersionUID = -517220405410904473L;

    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final void b(String message, Throwable throwable) {
    }

    @Override
    public final void c(String message) {
    }

    @Override
    public final void d(String message, Throwable throwable) {
    }

    @Override
    public final void e(String message) {
    }

    @Override
    public final void f(String message) {
    }

    @Override
    public final void g(String message) {
    }

    @Override
    public final String getName() {
        return "NOP";
    }
}
