/*
 * Builds and removes the ongoing cast notification with id 800, whose buttons send broadcasts to
 * CastActionReceiver. ImageLoaderThread loads the large icon and then signals NotificationHandler,
 * which posts the notification, so the notification appears only after the image step.
 */
package app.cast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fendalio.stick.tv.remote.control.R;

public final class CastNotifications {
    /** Android 8 and later show a notification only in a channel. */
    public static final String CHANNEL_ID = "cast";

    /**
     * Uses the same id 800 that NotificationHandler posts under.
     */
    public static void cancelNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
        mNotificationManager.cancel(800);
    }

    public static void showNotification(Context context, String title, String text, Boolean paused) {
        // Creating a channel that already exists does not duplicate it, so this can run on every
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService("notification")).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.cast_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Because it is ongoing and not auto-cancelled, tapping or swiping does not remove it;
        // cancelNotification does.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.ic_cast_connected);
        Intent openAppIntent = new Intent().setClassName(context, "com.fendalio.stick.tv.remote.control.activities.main.MainActivity");
        builder.setContentIntent(PendingIntent.getActivity(context, 800, openAppIntent, PendingIntent.FLAG_IMMUTABLE));

        Intent stopIntent = new Intent(context, CastActionReceiver.class);
        stopIntent.putExtra("action", "disconnect");
        // The separate request codes 801 and 802 keep the two broadcasts as distinct
        // PendingIntents, since differing extras alone do not.
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 801,
                stopIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_stop_white_24dp, "Stop", stopPendingIntent);

        Intent pauseIntent = new Intent(context, CastActionReceiver.class);
        pauseIntent.putExtra("action", "pause");
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, 802,
                pauseIntent, PendingIntent.FLAG_IMMUTABLE);

        // Both labels send the same pause action, which becomes togglePause; paused only picks the
        // label and icon.
        if (!paused) {
            builder.addAction(R.drawable.ic_pause_white_24dp, "Pause", pausePendingIntent);
        } else {
            builder.addAction(R.drawable.ic_play_arrow_white_24dp, "Resume", pausePendingIntent);
        }

        // The handler binds to the Looper of the calling thread, so this must be called on a
        // thread that has one, such as the main thread.
        NotificationHandler handler = new NotificationHandler(context, builder);
        new ImageLoaderThread(context, builder, handler).start();
    }
}
