package app.discovery;

/** Hosts the explorers and hears what they find. */
public interface DiscoveryHost extends ExplorerListener {
}
