/*
 * Base for server transports. Subclasses supply listen, acceptImpl and close, and callers use
 * accept, which turns a null result from acceptImpl into a TransportException. interrupt does
 * nothing unless a subclass overrides it.
 */
package app.transport;

import org.apache.thrift.transport.TTransport;

public abstract class Transport {
    public abstract TTransport acceptImpl() throws TransportException;

    public abstract void close();

    public final TTransport accept() throws TransportException {
        TTransport result = acceptImpl();
        if (result == null) {
            throw new TransportException("accept() may not return NULL");
        }
        return result;
    }

    public abstract void listen() throws TransportException;

    public void interrupt() {
    }
}
