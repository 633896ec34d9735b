package androidx.fragment.app

import android.widget.Toast
import app.meldera.WebMirroringFragment
import command.StreamCommands

/** Runnables merged into one class; kind selects the one that run runs. */
class m_2(val first: Any, val second: Any, val third: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> {
                // The relay's answer to the mirror code: 200 when the TV opened the stream; any
                // other status stops the stream again. Its message is shown either way.
                val status = first as WebMirroringFragment.CastMirrorReply
                val fragment = second as WebMirroringFragment
                fragment.isRequesting = false
                if (status.status != 200) fragment.streamRepository.value.send(StreamCommands.Stop)
                status.message?.let { Toast.makeText(third as FragmentActivity, it, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
