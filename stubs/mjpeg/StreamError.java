// Stand-in for the MJPEG streaming module's error type (not served; see README): a stream failure with its cause.
package mjpeg;

public class StreamError extends Exception {
    public StreamError(String message, Throwable cause) {
        super(message, cause);
    }
}
