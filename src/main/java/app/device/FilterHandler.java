package app.device;

/** Handler type of the filter service; FilterProcessor works with the DiscoveryManager that implements it. */
public interface FilterHandler {
}
