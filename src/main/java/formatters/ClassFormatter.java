package formatters;

import formatting.ObjectFormatter;

/**
 * An object formatter registered for one class and its subclasses.
 */
public interface ClassFormatter extends ObjectFormatter {
}
