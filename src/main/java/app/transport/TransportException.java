/*
 * Transport failure that carries an int errorCode next to its message and cause; constructors
 * without a type argument leave the code at 0.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

public class TransportException extends TTransportException {
    private static final long serialVersionUID = 1L;
    /**
     * The code lives only in this field, since none of the superclass constructors called here
     * receive it. ServerSocketTransport sets 6 when accepting after close, and SocketTransport
     * sets 1 when opening or setting up streams fails.
     */
    public int errorCode = 0;

    public TransportException() {
    }

    public TransportException(int type) {
        this.errorCode = type;
    }

    public TransportException(int type, String message) {
        super(message);
        this.errorCode = type;
    }

    public TransportException(String message) {
        super(message);
    }

    public TransportException(int type, Throwable cause) {
        super(cause);
        this.errorCode = type;
    }

    public TransportException(Exception cause) {
        super(cause);
    }

    public TransportException(String message, Exception cause) {
        super(message, cause);
    }

    public TransportException(int type, String message, Exception cause) {
        super(message, cause);
        this.errorCode = type;
    }
}
