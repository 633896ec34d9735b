/*
 * A plain SurfaceView subclass that adds only a Context constructor.
 */
package ui.surface;

import android.content.Context;
import android.view.SurfaceView;

public class CastSurfaceView extends SurfaceView {
    public CastSurfaceView(Context context) {
        super(context);
    }
}
