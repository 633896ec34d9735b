/*
 * Surface callbacks: three for a SurfaceHolder being created, changed and destroyed, and two for a
 * SurfaceTexture's size change and destruction.
 */
package ui.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceListener {
    void onHolderChanged(SurfaceHolder holder, int format, int width, int height);

    void onHolderCreated(SurfaceHolder holder);

    void onHolderDestroyed(SurfaceHolder holder);

    boolean onTextureDestroyed(SurfaceTexture surfaceTexture);

    void onTextureSizeChanged(SurfaceTexture surface, int width, int height);
}
