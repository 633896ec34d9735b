/*
 * Only carries the kind number given at construction, which never changes.
 */
package formatting;

/**
 * A log decoration that a configuration keeps: 1 for the thread line, 2 for the border.
 */
public final class LogDecoration {

    public final int kind;

    public LogDecoration(int kind) {

        this.kind = kind;
    }
}
