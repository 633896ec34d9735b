// Stand-in for a crash reporter's breadcrumb source (not served under this name): hands events to registered handlers.
package handlers;

public interface HandlerSource {
    void register(EventHandler handler);
}
