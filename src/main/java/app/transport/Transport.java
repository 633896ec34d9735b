package app.transport;

import app.transport.e_2;

public abstract class Transport {
    public abstract e_2 acceptImpl() throws TransportException;

    public abstract void close();

    /**
     * Callers never get null from here; a null from acceptImpl becomes a TransportException.
     */
    public final e_2 accept() throws TransportException {
        e_2 result = acceptImpl();
        if (result == null) {
            throw new TransportException("accept() may not return NULL");
        }
        return result;
    }

    public abstract void setTimeout() throws TransportException;

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void shutdown() {
    }
}
