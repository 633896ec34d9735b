package app.common;

/** A change in the services that transport factories are told of; the UDP factory ignores it. */
public final class ServiceEvent {
}
