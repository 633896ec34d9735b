// Stand-in for the MJPEG streaming module's renderer event queue (not served; see README): post() hands an event to
// a handler on the renderer's own looper after the given delay; the default reaction to an error event is to log it.
package mjpeg;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

public class MjpegStartImageRenderer extends HandlerThread {
    private Handler handler;

    public MjpegStartImageRenderer() {
        super("MjpegStartImageRenderer");
    }

    public void post(Event event, long delayMillis) {
        synchronized (this) {
            if (handler == null) {
                if (!isAlive()) start();
                handler = new Handler(getLooper());
            }
        }
        handler.postDelayed(() -> onEvent(event), delayMillis);
    }

    protected void onEvent(Event event) {
        if (event instanceof Event.ErrorEvent) {
            Log.w("MjpegStartImageRenderer", "stream error", ((Event.ErrorEvent) event).error);
        }
    }

    public abstract static class Event {
        public static final class ErrorEvent extends Event {
            public final StreamError error;

            public ErrorEvent(StreamError error) {
                this.error = error;
            }
        }
    }
}
