/*
 * Wraps the voice layout's LinearLayout root and finds its animation, editable text, mic and done
 * views by ID as the binding is constructed. The five-argument constructor forwards only the root,
 * so its fields come from those same lookups whatever views are passed in. inflate builds the
 * layout with no parent and wraps it.
 */
package app.ui.viewbindings

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.fendalio.stick.tv.remote.control.R

/** The voice screen (activity_voice): listening animation, recognized text, mic and done. */
class VoiceBinding(private val rootView: LinearLayout) : ViewBinding {
    val listeningAnimation: LottieAnimationView = rootView.findViewById(R.id.anim)
    val txtVoice: EditText = rootView.findViewById(R.id.edText)
    val microphoneButton: ImageView = rootView.findViewById(R.id.iv_mic)
    val doneButton: ImageView = rootView.findViewById(R.id.iv_done)

    /** The views as the voice lambda (ViewBindingSupplier kind 1) finds them: anim, edText, iv_mic, iv_done. */
    @Suppress("UNUSED_PARAMETER")
    constructor(rootView: LinearLayout, anim: LottieAnimationView, edText: EditText, mic: ImageView, done: ImageView) :
        this(rootView)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VoiceBinding =
            VoiceBinding(inflater.inflate(R.layout.activity_voice, null, false) as LinearLayout)
    }
}
