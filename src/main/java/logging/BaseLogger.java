/*
 * Fixes toString as the class name plus the logger name in parentheses, e.g.
 * "logging.NopLogger(NOP)".
 */
package logging;

public abstract class BaseLogger extends AbstractLogger {

    private static final long serialVersionUID = 9044267456635152283L;

    @Override
    public final String toString() {
        return getClass().getName() + "(" + getName() +")";
    }
}
