package network;

/**
 * A log decoration that a configuration keeps: 1 for the thread line, 2 for the border.
 */
public final class UserListener {

    public final int kind;

    public UserListener(int kind) {

        this.kind = kind;
    }
}
