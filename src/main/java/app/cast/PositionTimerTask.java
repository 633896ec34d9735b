/*
 * Runs on each timer tick. It asks the current media control for position and duration, and the
 * replies arrive through the manager's positionListener and durationListener.
 */
package app.cast;

import java.util.TimerTask;

public final class PositionTimerTask extends TimerTask {
  public final CastManager manager;

  public PositionTimerTask(CastManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    CastManager manager = this.manager;
    try {
      manager.mediaControl.getPosition(manager.positionListener);
      manager.mediaControl.getDuration(manager.durationListener);
    } catch (Exception e) {
      CastManager.notifyListeners(manager);
    }
  }
}
