/*
 * Acts as a started service that does no work of its own and cannot be bound, since onBind returns
 * null. When the user removes the app's task, it resets the shared CastManager session and then
 * stops itself.
 */
package app.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public final class CastDummyService extends Service {
  @Nullable
  @Override
  public final IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onTaskRemoved(Intent rootIntent) {
    // Clears the playback, notification, device link, position listeners, polling timer, every
    // registered listener and the held activity, all on the singleton.
    CastManager manager = CastManager.getInstance();
    manager.currentPlayback = null;
    CastNotifications.cancelNotification(manager.context);
    if (manager.device != null) {
      manager.device.disconnect();
      // Once the device is disconnected, the manager is detached from it so later device events no
      // longer reach the reset manager.
      manager.device.removeListener(manager);
      manager.device = null;
    }
    manager.positionListener = null;
    manager.durationListener = null;
    if (manager.timer != null) {
      manager.timer.cancel();
      manager.timer = null;
    }
    manager.deviceListeners.clear();
    manager.playbackListeners.clear();
    manager.activity = null;
    stopSelf();
    super.onTaskRemoved(rootIntent);
  }
}
