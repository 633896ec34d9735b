package defaults;

import java.util.HashMap;
import java.util.Map;

import formatters.ClassFormatter;

/**
 * The object formatters that each new log configuration starts from, by class.
 */
public final class FormatterRegistry {

    public static final FormatterRegistry instance = new FormatterRegistry();

    private final HashMap<Class<?>, ClassFormatter> formatters = new HashMap<>();

    public synchronized Map<Class<?>, ClassFormatter> getFormatters() {

        return new HashMap<>(formatters);
    }

    public synchronized void reset() {

        formatters.clear();
    }
}
