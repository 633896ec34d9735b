/*
 * Handles the result of launching an image cast on the TV. Both outcomes follow the same path.
 * They dismiss the progress dialog and post a non-ongoing notification. They may open the image
 * controls screen with the item list and start position. They report state 0 to every playback
 * listener. They start CastDummyService so that task removal resets the session, and they finish
 * with initHelpers then restartTimer on the manager. onError also logs an event when
 * AppHelper.isFirstLaunch is set, then clears that flag.
 */
package app.cast;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.remote2.AppHelper;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsImageActivity;

import java.util.List;
import java.util.Map;

import app.listener.ConnectionCallback;

public final class ImageLaunchListener implements MediaPlayer.LaunchListener {
  public final CastManager manager;
  public final Context context;
  public final String mediaTitle;
  public final String title;
  /**
   * When true, no controls activity is started by either callback.
   */
  public final boolean controlsOpen;
  public final List items;
  public final int position;

  public ImageLaunchListener(CastManager manager, FragmentActivity activity, String mediaTitle, boolean controlsOpen, List items, int position) {
    this.manager = manager;
    // The activity is kept only as a Context for the notification, intents and service start; the
    // controls screen itself is started through manager.activity.
    this.context = activity;
    this.mediaTitle = mediaTitle;
    // The notification title is fixed, while mediaTitle is passed alongside it as the notification
    // text.
    this.title = "Cast to TV";
    this.controlsOpen = controlsOpen;
    this.items = items;
    this.position = position;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    boolean isFirstLaunch = AppHelper.isFirstLaunch;
    Context context = this.context;
    if (isFirstLaunch) {
      AppHelper.logEvent(context, "cast_image_success");
      // Clearing the shared flag means this event is logged at most once until something sets the
      // flag again.
      AppHelper.isFirstLaunch = false;
    }
    CastManager manager = this.manager;
    if (manager.progressDialog != null) {
      manager.progressDialog.dismiss();
    }
    // The notification is posted with ongoing set to false.
    Boolean ongoing = false;
    CastNotifications.showNotification(context, mediaTitle, title, ongoing);
    if (!controlsOpen) {
      Intent intent = new Intent(context, CastControlsImageActivity.class);
      // The item list travels through a static field on the activity class, not the intent, so
      // only the start position goes in as an extra.
      CastControlsImageActivity.mediaItems = this.items;
      intent.putExtra("position", position);
      // manager.activity must be non-null here, or this call throws.
      manager.activity.startActivity(intent);
    }
    for (Map.Entry<String, ConnectionCallback> listener : manager.playbackListeners.entrySet()) {
      listener.getValue().onStateChanged(0);
    }
    Intent intent = new Intent(context, CastDummyService.class);
    // The category is part of the intent used to start the service; CastDummyService itself does
    // not read it.
    intent.addCategory("DummyServiceControl");
    context.startService(intent);
    CastManager.initHelpers(manager);
    CastManager.restartTimer(manager);
  }

  @Override
  public final void onSuccess(MediaPlayer.MediaLaunchObject object) {
    CastManager manager = this.manager;
    if (manager.progressDialog != null) {
      manager.progressDialog.dismiss();
    }
    Boolean ongoing = false;
    Context context = this.context;
    CastNotifications.showNotification(context, mediaTitle, title, ongoing);
    if (!controlsOpen) {
      Intent intent = new Intent(context, CastControlsImageActivity.class);
      CastControlsImageActivity.mediaItems = items;
      intent.putExtra("position", position);
      manager.activity.startActivity(intent);
    }
    for (Map.Entry<String, ConnectionCallback> listener : manager.playbackListeners.entrySet()) {
      listener.getValue().onStateChanged(0);
    }
    Intent intent = new Intent(context, CastDummyService.class);
    intent.addCategory("DummyServiceControl");
    context.startService(intent);
    CastManager.initHelpers(manager);
    CastManager.restartTimer(manager);
  }
}
