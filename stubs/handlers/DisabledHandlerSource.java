// Stand-in for a crash reporter's disabled breadcrumb source (not served under this name): registering does nothing.
package handlers;

public final class DisabledHandlerSource implements HandlerSource {
    @Override
    public void register(EventHandler handler) {
    }
}
