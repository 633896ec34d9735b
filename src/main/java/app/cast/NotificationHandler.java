/*
 * Posts the cast notification under id 800 from the builder it shares with ImageLoaderThread, on
 * the Looper of the thread that created the handler.
 */
package app.cast;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

public final class NotificationHandler extends Handler {
    public final Context context;
    public final NotificationCompat.Builder builder;

    public NotificationHandler(Context context, NotificationCompat.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's what value is ignored, so any message posts the notification.
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        notificationManager.notify(800, this.builder.build());
    }
}
