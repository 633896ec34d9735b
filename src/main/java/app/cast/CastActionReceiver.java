/*
 * Handles the broadcasts sent by the notification buttons and passes their action extra on to the
 * shared CastManager.
 */
package app.cast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class CastActionReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle data = intent.getExtras();
    if (data != null) {
      String action = data.getString("action");
      Log.v("CastReceiver", "action " + action);

      // A "disconnect" action stops the cast and a "pause" action toggles between pause and play;
      // any other value is only logged.
      if (action.equals("disconnect")) {
        CastManager.getInstance().stopCast();
      } else if (action.equals("pause")) {
        CastManager.getInstance().togglePause();
      }
    }
  }
}
