/*
 * Carries untyped values to the UI thread and applies them by kind. Only kind 9 acts: it reads
 * first as the CastMirrorReply, second as the WebMirroringFragment and third as the activity.
 */
package app.meldera

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import command.StreamCommands

/** Applies the mirror relay's answer on the UI thread; kind 9 is its one step. */
class MirrorStatusRunnable(val first: Any, val second: Any, val third: Any, val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 9 makes run a no-op.
        when (kind) {
            9 -> {
                // The relay's answer to the mirror code: 200 when the TV opened the stream; any
                // other status stops the stream again. Its message is shown either way.
                val status = first as WebMirroringFragment.CastMirrorReply
                val fragment = second as WebMirroringFragment
                // Cleared first, whatever status the reply carries.
                fragment.isRequesting = false
                if (status.status != 200) fragment.streamRepository.value.send(StreamCommands.Stop)
                // A null message shows no toast; third must be a FragmentActivity or the cast
                // throws.
                status.message?.let { Toast.makeText(third as FragmentActivity, it, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
