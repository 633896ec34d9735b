/*
 * Loads the notification's large icon with Glide on a background thread, then tells the handler to
 * post the notification.
 */
package app.cast;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.fendalio.stick.tv.remote.control.R;

import java.util.concurrent.ExecutionException;

public final class ImageLoaderThread extends Thread {
    public final Context context;
    public final Handler handler;
    public final NotificationCompat.Builder builder;
    public final String imageUrl;

    public ImageLoaderThread(Context context, NotificationCompat.Builder builder, NotificationHandler handler) {
        this.context = context;
        // The app's own placeholder art; nothing is fetched from outside.
        this.imageUrl = "android.resource://" + context.getPackageName() + "/" + R.drawable.img_cast_notification;
        this.builder = builder;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // get blocks until Glide finishes, which is why this runs on its own thread and not on
            // the caller's.
            Bitmap bitmap = Glide.with(this.context).asBitmap().load(imageUrl).submit().get();
            builder.setLargeIcon(bitmap);
        } catch (InterruptedException | ExecutionException e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Sent even when loading failed, so the notification still appears, only without a large
        // icon.
        handler.sendEmptyMessage(1);
    }
}
