/*
 * Only kind 10 has an effect: it maps the view to its d-pad key, sets longPressActive and sends
 * keyDown through the fragment. Any other kind, or a view that is not one of the four arrow
 * buttons, returns without changing anything.
 */
package tasks

import android.view.View
import app.remote.RemoteFragment

/**
 * Posted when a d-pad key goes down; running means the key is still held after the delay, so the
 * press becomes a long press: longPressActive makes the release send keyUp and the click send
 * nothing.
 */
class LongPressRunnable(private val kind: Int, private val fragment: RemoteFragment, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val binding = fragment.binding
                val key = when (view) {
                    binding.rightButton -> "dpad_right"
                    binding.leftButton -> "dpad_left"
                    binding.upButton -> "dpad_up"
                    binding.downButton -> "dpad_down"
                    else -> return
                }
                fragment.longPressActive = true
                fragment.sendLongPress(key, "keyDown")
            }
        }
    }
}
