/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package util;

/** Stand-in for the Vungle SDK's value callback: receives one value. */
public interface ValueConsumer<T> {
    void accept(T value);
}
