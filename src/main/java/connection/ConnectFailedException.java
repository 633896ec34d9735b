package connection;

import org.apache.thrift.TException;

/** A connection to a remote service could not be made. */
public class ConnectFailedException extends TException {
    public final int errorCode;

    public ConnectFailedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
