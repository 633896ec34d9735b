/*
 * Answers a stop request sent to the device. Success and error are treated the same: every
 * registered playback listener is told it is disconnected, so they reset whatever the device
 * replies. The callback changes no manager state.
 */
package app.cast;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Map;

import app.listener.ConnectionCallback;

public final class StopAllListener implements ResponseListener<Object> {
  public final CastManager manager;

  public StopAllListener(CastManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onError(ServiceCommandError error) {
    for (Map.Entry<String, ConnectionCallback> listener : manager.playbackListeners.entrySet()) {
      listener.getValue().onDisconnected();
    }
  }

  @Override
  public final void onSuccess(Object object) {
    for (Map.Entry<String, ConnectionCallback> listener : manager.playbackListeners.entrySet()) {
      listener.getValue().onDisconnected();
    }
  }
}
