package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.meldera.MirrorStatusCallback
import app.meldera.WebMirroringFragment
import app.ui.binding2.CardEditTextBinding
import mirror.MirrorSource

/** Click listeners merged into one class; kind selects the one that onClick runs. */
class d_2(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            6 -> {
                // The code dialog's send button: start the stream, then hand the code and the
                // stream's address to the relay, which passes the address on to the TV.
                val fragment = owner as WebMirroringFragment
                val code = (fragment.loadingDialog.getBinding() as CardEditTextBinding).editText.text.toString().trim()
                val web = fragment.binding.subtitleText.text.toString().trim()
                fragment.isRequesting = true
                fragment.controller.value.send(MirrorSource.Default)
                WebMirroringFragment.CastMirrorApiHolder.api.castMirror(code, web)
                    .enqueue(MirrorStatusCallback(fragment.requireActivity(), fragment))
                fragment.loadingDialog.dismiss()
            }
        }
    }
}
