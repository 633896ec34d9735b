/*
 * The send step reads the code from the loading dialog's edit text and the link from the
 * fragment's binding. It starts the stream and queues the relay request, whose answer
 * MirrorStatusCallback handles. Target must match the kind's type; other kinds do nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.meldera.MirrorStatusCallback
import app.meldera.WebMirroringFragment
import app.ui.viewbindings.CardEditTextBinding
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.main.fragment.ChannelFragment
import mirror.MirrorSource

/**
 * Click steps of the app under an ad-SDK package name; kind selects the one that onClick runs.
 * Kind 1: the picker's "refresh" text does what its refresh icon does. Kind 2: the main screen's Channel tab.
 * Kind 6: the mirroring code dialog's send button.
 */
class d_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Delegates to c_2 kind 2, so the refresh text and the refresh icon always do the same
            // thing.
            1 -> c_2(target, 2).onClick(v)
            // showTab gets index 1 and a new ChannelFragment on every tap.
            2 -> (target as MainActivity).showTab(1, ChannelFragment())
            6 -> {
                // Start the stream, then hand the code and the stream's address to the relay,
                // which passes the address on to the TV.
                val fragment = target as WebMirroringFragment
                // Both values are trimmed, so spaces around the typed code or the link never reach
                // the request.
                val code = (fragment.loadingDialog.getBinding() as CardEditTextBinding).editText.text.toString().trim()
                val web = fragment.binding.linkText.text.toString().trim()
                // isRequesting is set before the stream starts and the request goes out.
                fragment.isRequesting = true
                fragment.controller.value.send(MirrorSource.Default)
                WebMirroringFragment.CastMirrorApiHolder.api.castMirror(code, web)
                    .enqueue(MirrorStatusCallback(fragment.requireActivity(), fragment))
                // The dialog closes as soon as the request is queued; the answer comes later
                // through MirrorStatusCallback.
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
