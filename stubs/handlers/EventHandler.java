// Stand-in for a crash reporter's breadcrumb handler (not served under this name): receives one event.
package handlers;

public interface EventHandler {
    void handle(String event);
}
