package app.discovery;

/** Receives what explorers find; see DiscoveryListener. */
public interface ExplorerListener {
}
