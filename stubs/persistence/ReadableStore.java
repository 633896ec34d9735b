// Stand-in for a transport library's event store read (not served under this name).
package persistence;

public interface ReadableStore {
    Object read();
}
