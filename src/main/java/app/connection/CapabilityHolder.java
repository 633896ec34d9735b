/*
 * Anything that can report the TransportCapabilities it offers, such as a TransportFactory.
 */
package app.connection;

public interface CapabilityHolder {
    TransportCapabilities getCapabilities();
}
