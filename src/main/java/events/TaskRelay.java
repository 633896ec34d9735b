/*
 * Both static helpers only call the subclass's relay method and add no behaviour of their own.
 */
package events;

/** Stand-in for an unidentified library's message relay: relayMessage hands the message to relay. */
public abstract class TaskRelay {
    public abstract void relay(String message);

    public static void relayMessage(TaskRelay relay, String message) {
        relay.relay(message);
    }

    /** Relays with no message. */
    public static void relay(TaskRelay relay) {
        // The cast selects relay(String); a bare null would also match this static overload and
        // would not compile.
        relay.relay((String) null);
    }
}
