// Stand-in for a reactive library's value consumer (the merged callback class implements it; not served under this name).
package consumers;

public interface ValueConsumer {
    void accept(Object value);
}
