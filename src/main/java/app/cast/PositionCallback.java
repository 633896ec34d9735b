/*
 * Receives a position reply from the media control, stores it on the manager and refreshes
 * listeners. On an error it only notifies listeners and keeps the last stored position.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PositionCallback implements MediaControl.PositionListener {
  public final CastManager manager;

  public PositionCallback(CastManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    CastManager.notifyListeners(manager);
  }

  @Override
  public final void onSuccess(Long object) {
    // Unboxing throws if the reply carries a null Long.
    long position = (Long) object;
    CastManager manager = this.manager;
    manager.position = position;
    CastManager.updateListeners(manager);
  }
}
