/*
 * Adds no state of its own: code and message go unchanged to TransportException.
 */
package errors;

import app.transport.TransportException;

/** A failure the remote side reports with its own code; 1006 tells that a callback is gone. */
public class WptException extends TransportException {
    public WptException(int code, String message) {
        super(code, message);
    }
}
