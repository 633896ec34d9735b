package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.ExecutionException;

/**
 * Loads a fixed image on its own thread because the blocking get() must stay off the main thread.
 * Load failures and out-of-memory are swallowed, so the handler message is always sent and the
 * notification still appears without the image.
 */
public final class ImageLoaderThread extends Thread {
    public final Context context;
    public final Handler handler;
    public final NotificationCompat.l_2 builder;
    public final String imageUrl;

    public ImageLoaderThread(Context context, NotificationCompat.l_2 builder, NotificationHandler handler) {
        this.context = context;
        this.imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/2/21/Solid_black.svg/1024px-Solid_black.svg.png";
        this.builder = builder;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.e(this.context);
            Bitmap bitmap = (Bitmap) new com.bumptech.glide.m_2<>(requestManager.b, requestManager, Bitmap.class, requestManager.c)
                    .u(com.bumptech.glide.n_2.m).C(imageUrl).z().get();
            builder.f(bitmap);
        } catch (InterruptedException | ExecutionException e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(1);
    }
}
