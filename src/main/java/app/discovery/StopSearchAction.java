/*
 * Keeps the explorer whose search has ended. When run, it only writes one debug log line naming
 * that explorer's service and changes no discovery state.
 */
package app.discovery;

import app.util.Logger;

/** Run by the DiscoveryController once an explorer's search has stopped. */
public final class StopSearchAction implements Runnable {
    public final ExplorerInfo explorer;

    public StopSearchAction(ExplorerInfo explorer) {
        this.explorer = explorer;
    }

    @Override
    public void run() {
        Logger.debug("DiscoveryController", "Search stopped: " + explorer.getServiceName(), null);
    }
}
