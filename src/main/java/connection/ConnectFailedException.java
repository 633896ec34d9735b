package connection;

import app.transport.TransportException;

/** A connection to a remote service could not be made; code 1 when it could not be opened. */
public class ConnectFailedException extends TransportException {
    public ConnectFailedException(int errorCode, String message) {
        super(errorCode, message);
    }
}
