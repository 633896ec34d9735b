/*
 * Turns raw touches into remote-control behaviour for two kinds of target. For RemoteFragment
 * d-pad buttons, a press schedules LongPressRunnable on the main handler and a release or cancel
 * unschedules it. If longPressActive became true in the meantime, the in-flight request is
 * cancelled and "keyUp" is sent for that direction. For a TapTracker, releases are grouped into
 * tap sequences. Both branches return false, so the view's own click handling still runs after the
 * touch.
 */
package app.remote;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fendalio.stick.tv.remote.control.api.Description;

import retrofit2.Call;

import gesture.TapTracker;

import java.util.Objects;

import tasks.LongPressRunnable;

public final class DpadTouchListener implements View.OnTouchListener {
    // Selects which of the merged handlers onTouch runs.
    public final int type;
    /**
     * A RemoteFragment for type 0 and a TapTracker for any other type; any other class makes the
     * cast in onTouch fail.
     */
    public final Object target;

    public DpadTouchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                RemoteFragment remoteFragment = (RemoteFragment) obj;
                int action = motionEvent.getAction();
                Handler handler = remoteFragment.mainHandler;
                // Action 0 is ACTION_DOWN. The flag is cleared first so a finished long press
                // can't cause a key-up on the next release. The runnable then fires after 500 ms
                // unless a release removes it first.
                if (action == 0) {
                    Log.d("CheckTouch ===", "ACTION_DOWN");
                    remoteFragment.longPressActive = false;
                    remoteFragment.runnable = new LongPressRunnable(10, remoteFragment, view);
                    handler.postDelayed(remoteFragment.runnable, 500L);
                } else if (action == 1) {
                    Log.d("CheckTouch ===", "ACTION_UP");
                    handler.removeCallbacks(remoteFragment.runnable);
                    if (remoteFragment.longPressActive) {
                        // Any request still in flight is cancelled before the key-up is sent.
                        Call<Description> call = remoteFragment.currentCall;
                        if (call != null) {
                            call.cancel();
                        }
                        // The view is matched against the four binding buttons; any other view
                        // sends nothing.
                        if (Objects.equals(view, remoteFragment.binding.rightButton)) {
                            remoteFragment.sendLongPress("dpad_right", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.leftButton)) {
                            remoteFragment.sendLongPress("dpad_left", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.upButton)) {
                            remoteFragment.sendLongPress("dpad_up", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.downButton)) {
                            remoteFragment.sendLongPress("dpad_down", "keyUp");
                        }
                    }
                } else if (action == 3) {
                    Log.d("CheckTouch ===", "ACTION_CANCEL - Ngoài Button");
                    handler.removeCallbacks(remoteFragment.runnable);
                    if (remoteFragment.longPressActive) {
                        Call<Description> call2 = remoteFragment.currentCall;
                        if (call2 != null) {
                            call2.cancel();
                        }
                        if (Objects.equals(view, remoteFragment.binding.rightButton)) {
                            remoteFragment.sendLongPress("dpad_right", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.leftButton)) {
                            remoteFragment.sendLongPress("dpad_left", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.upButton)) {
                            remoteFragment.sendLongPress("dpad_up", "keyUp");
                        } else if (Objects.equals(view, remoteFragment.binding.downButton)) {
                            remoteFragment.sendLongPress("dpad_down", "keyUp");
                        }
                    }
                }
                return false;
            default:
                TapTracker tapTracker = (TapTracker) obj;
                // Only releases count. A release within 300 ms of the previous one keeps tapping
                // true for handleTap: releases at 1000 and 1250 ms (gap 250) continue a sequence.
                // A gap of 400 ms, or a negative gap from a clock change, restarts it with tapping
                // false.
                if (motionEvent.getAction() == 1) {
                    long currentTimeMillis = System.currentTimeMillis() - tapTracker.lastEventTime;
                    if (!(currentTimeMillis >= 0 && currentTimeMillis <= 300L)) {
                        tapTracker.tapping = false;
                    }
                    tapTracker.handleTap();
                    // These are set after handleTap, so the next release measures its gap from
                    // this one.
                    tapTracker.tapping = true;
                    tapTracker.lastEventTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
