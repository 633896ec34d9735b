package app.cast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fendalio.stick.tv.remote.control.R;
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity;

public final class CastNotifications {
    /**
     * Id 800 matches the one NotificationHandler posts under.
     */
    public static void cancelNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService("notification");
        mNotificationManager.cancel(800);
    }

    /**
     * Returns at once; the notification appears only after ImageLoaderThread finishes.
     */
    public static void showNotification(Context context, String title, String streamUrl, Boolean paused) {
        NotificationCompat.l_2 builder = new NotificationCompat.l_2(context, null);
        builder.e(2, true);
        builder.e(16, false);
        builder.d(title);
        builder.f = NotificationCompat.l_2.c(streamUrl);
        builder.y.icon = R.drawable.ic_cast_connected;
        Intent disConnIntent = new Intent(context, MainActivity.class);
        builder.g = PendingIntent.getActivity(context, 800, disConnIntent, PendingIntent.FLAG_IMMUTABLE);

        Intent stopIntent = new Intent(context, CastActionReceiver.class);
        stopIntent.putExtra("action", "disconnect");
        // Request codes 801 and 802 differ because PendingIntent matching ignores extras; with
        // equal codes the pause intent would reuse the stop intent's extras. An explicit
        // mutability flag is required on newer Android versions.
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 801,
                stopIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.a(R.drawable.ic_stop_white_24dp, "Stop", stopPendingIntent);

        Intent pauseIntent = new Intent(context, CastActionReceiver.class);
        pauseIntent.putExtra("action", "pause");
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(context, 802,
                pauseIntent, PendingIntent.FLAG_IMMUTABLE);

        // Unboxes paused, so null throws. Both labels send the same "pause" action, which toggles.
        if (!paused) {
            builder.a(R.drawable.ic_pause_white_24dp, "Pause", pausePendingIntent);
        } else {
            builder.a(R.drawable.ic_play_arrow_white_24dp, "Resume", pausePendingIntent);
        }

        NotificationHandler handler = new NotificationHandler(context, builder);
        new ImageLoaderThread(context, builder, handler).start();
    }
}
