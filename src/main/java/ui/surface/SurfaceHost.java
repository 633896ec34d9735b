/*
 * Contract for a host that exposes its view and surface holder, accepts a surface listener, and
 * takes visibility and surface-size settings.
 */
package ui.surface;

import android.view.SurfaceHolder;
import android.view.View;

public interface SurfaceHost {

    interface HostOptions {
    }

    View getView();

    void setSurfaceListener(SurfaceListener surfaceListener);

    void setVisibility(int visibility);

    SurfaceHolder getHolder();

    void setSurfaceSize(int width, int height);
}
