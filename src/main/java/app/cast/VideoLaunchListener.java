/*
 * Handles the result of launching a video cast. Both outcomes log an event and create a fresh
 * CurrentPlayback. They query the volume when the device can set it, post the notification and
 * dismiss the progress dialog. They may open the controls screen. They bind manager.mediaControl
 * and subscribe the manager to play-state changes. They report state 0 to playback listeners,
 * start CastDummyService, and finish with initHelpers then restartTimer. The outcomes differ in
 * where the media control comes from: onSuccess takes it from the launch object, while onError
 * asks the device.
 */
package app.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.remote2.AppHelper;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.ConnectionCallback;
import app.model.CurrentPlayback;

public final class VideoLaunchListener implements MediaPlayer.LaunchListener {
  public final CastManager manager;
  public final Context context;
  public final String mediaTitle;
  public final String title;
  public final boolean controlsOpen;
  public final List items;
  public final int position;
  /**
   * Forwarded to the controls screen as the "type" intent extra.
   */
  public final String type;

  public VideoLaunchListener(CastManager manager, Context context, String mediaTitle, String mimeType, String streamUrl, boolean controlsOpen, List items, int position, String type) {
    this.manager = manager;
    this.context = context;
    this.mediaTitle = mediaTitle;
    this.title = "Cast to TV";
    this.controlsOpen = controlsOpen;
    this.items = items;
    this.position = position;
    this.type = type;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    Log.d("CheckCastImage = ", "Cast fail");
    Context context = this.context;
    AppHelper.logEvent(context, "cast_video_success");
    final CastManager manager = this.manager;
    if (manager.progressDialog != null) {
      manager.progressDialog.dismiss();
    }
    CurrentPlayback playback = new CurrentPlayback();
    // The new playback replaces any earlier one before the volume request goes out, so the
    // asynchronous reply reads this instance.
    manager.currentPlayback = playback;
    // manager.device must be non-null here; CastDummyService sets it to null on task removal.
    playback.volumeSupported = manager.device.hasCapability(VolumeControl.Volume_Set);
    if (manager.currentPlayback.volumeSupported) {
      // The reply arrives later. Both handlers re-read currentPlayback and act only if it is still
      // non-null, since the session may have been reset by then.
      manager.device.getCapability(VolumeControl.class).getVolume(new VolumeControl.VolumeListener() {
        @Override
        public final void onSuccess(Float object) {
          Float f = (Float) object;
          CurrentPlayback playback = VideoLaunchListener.this.manager.currentPlayback;
          if (playback != null) {
            f.floatValue();
          }
        }

        @Override
        public final void onError(ServiceCommandError error) {
          CurrentPlayback playback = VideoLaunchListener.this.manager.currentPlayback;
          if (playback != null) {
            playback.getClass();
          }
        }
      });
    }
    // The notification is posted with ongoing set to false.
    Boolean ongoing = false;
    CastNotifications.showNotification(context, mediaTitle, title, ongoing);
    if (manager.progressDialog != null) {
      manager.progressDialog.dismiss();
    }
    // The controls screen opens only when controlsOpen is false.
    if (!controlsOpen) {
      Activity activity = manager.activity;
      // The cast requires items to be an ArrayList; any other List type throws ClassCastException.
      ArrayList mediaList = (ArrayList) this.items;
      Intent intent = new Intent(manager.context, CastControlsActivity.class);
      // The list and start index reach the activity through static fields; only the type travels
      // in the intent.
      CastControlsActivity.mediaList = mediaList;
      CastControlsActivity.currentIndex = position;
      intent.putExtra("type", type);
      activity.startActivity(intent);
    }
    // With no launch object to supply it, the media control is taken from the device so that
    // polling has something to query.
    manager.mediaControl = manager.device.getMediaControl();
    // The manager receives play-state changes from this control from now on.
    manager.mediaControl.subscribePlayState(manager);
    for (Map.Entry<String, ConnectionCallback> listener : manager.playbackListeners.entrySet()) {
      listener.getValue().onStateChanged(0);
    }
    Intent intent = new Intent(context, CastDummyService.class);
    intent.addCategory("DummyServiceControl");
    context.startService(intent);
    CastManager.initHelpers(manager);
    // mediaControl is assigned before this call, and PositionTimerTask reads manager.mediaControl
    // on each tick.
    CastManager.restartTimer(manager);
  }

  @Override
  public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
    Log.d("CheckCastImage = ", "Cast success");
    Context context = this.context;
    AppHelper.logEvent(context, "cast_video_success");
    CurrentPlayback playback = new CurrentPlayback();
    CastManager manager = this.manager;
    manager.currentPlayback = playback;
    manager.currentPlayback.volumeSupported = manager.device.hasCapability(VolumeControl.Volume_Set);
    if (manager.currentPlayback.volumeSupported) {
      // Same request as in onError, but the reply goes to a named VolumeCallback that holds this
      // listener.
      manager.device.getCapability(VolumeControl.class).getVolume(new VolumeCallback(this));
    }
    Boolean ongoing = false;
    CastNotifications.showNotification(context, mediaTitle, title, ongoing);
    if (manager.progressDialog != null) {
      manager.progressDialog.dismiss();
    }
    if (!controlsOpen) {
      Activity activity = manager.activity;
      ArrayList mediaList = (ArrayList) this.items;
      Intent intent = new Intent(manager.context, CastControlsActivity.class);
      CastControlsActivity.mediaList = mediaList;
      CastControlsActivity.currentIndex = position;
      intent.putExtra("type", type);
      activity.startActivity(intent);
    }
    // The launch result supplies the control used for later position and duration polling.
    manager.mediaControl = mediaLaunchObject.mediaControl;
    manager.mediaControl.subscribePlayState(manager);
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
