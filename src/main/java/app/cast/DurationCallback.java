/*
 * Receives a duration reply from the media control, stores it on the manager and refreshes
 * listeners. On an error it only notifies listeners and keeps the last stored duration.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationCallback implements MediaControl.DurationListener {
  public final CastManager manager;

  public DurationCallback(CastManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    CastManager.notifyListeners(manager);
  }

  @Override
  public final void onSuccess(Long object) {
    // Unboxing throws if the reply carries a null Long.
    long duration = (Long) object;
    CastManager manager = this.manager;
    manager.duration = duration;
    CastManager.updateListeners(manager);
  }
}
