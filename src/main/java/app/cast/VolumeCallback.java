/*
 * Receives the device volume requested by VideoLaunchListener.onSuccess. It reads the reply only
 * while the manager still holds a current playback.
 */
package app.cast;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

import app.model.CurrentPlayback;

public final class VolumeCallback implements VolumeControl.VolumeListener {
  /**
   * The playback is looked up through the owner's manager each time, so the check sees whatever
   * playback is current when the reply arrives.
   */
  public final VideoLaunchListener owner;

  public VolumeCallback(VideoLaunchListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    CurrentPlayback playback = owner.manager.currentPlayback;
    // After a session reset currentPlayback is null, and the error is then ignored.
    if (playback != null) {
      playback.getClass();
    }
  }

  @Override
  public final void onSuccess(Float object) {
    Float volume = (Float) object;
    CurrentPlayback playback = owner.manager.currentPlayback;
    if (playback != null) {
      // Reached only while a playback exists; unboxing would throw on a null Float.
      volume.floatValue();
    }
  }
}
