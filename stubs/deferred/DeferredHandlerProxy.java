// Stand-in for a crash reporter's deferred analytics proxy (not served under this name): handlers registered while
// the source is disabled wait in pendingHandlers.
package deferred;

import handlers.DisabledHandlerSource;
import handlers.EventHandler;
import handlers.HandlerSource;

import java.util.ArrayList;
import java.util.List;

public class DeferredHandlerProxy {
    public volatile HandlerSource source = new DisabledHandlerSource();
    public final List<EventHandler> pendingHandlers = new ArrayList<>();
}
