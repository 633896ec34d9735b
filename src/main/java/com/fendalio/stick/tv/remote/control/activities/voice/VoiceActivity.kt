/*
 * Captures spoken text with the platform speech recognizer and hands it back to the calling
 * screen. On first creation it launches the recognizer and plays the listening animation. Each
 * recognition result arrives in onActivityResult, which appends the first candidate to the text
 * view and pauses the animation. The microphone button toggles the animation and relaunches the
 * recognizer when starting it, and the done button returns all text gathered so far.
 */
package com.fendalio.stick.tv.remote.control.activities.voice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import base.BaseActivity
import app.ui.viewbindings.VoiceBinding

class VoiceActivity : BaseActivity() {
    private val binding by lazy { VoiceBinding.inflate(layoutInflater) }
    /**
     * Request code shared by both recognizer launches, so that onActivityResult can match their
     * results.
     */
    private val speechRequestCode = 100

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under another request code, or from a cancelled recognizer, change neither the
        // text nor the animation.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK) {
            data?.also {
                val voiceText = it.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // Only the first entry of the results list is kept, and a space comes before it,
                // so repeated sessions build one running text: "turn on" and then "volume" gives "
                // turn on volume".
                binding.txtVoice.append(" " + voiceText!![0])
                binding.listeningAnimation.pauseAnimation()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Starting the animation also listens again, as on launch.
        binding.microphoneButton.setOnClickListener(View.OnClickListener { v: View? -> if (binding.listeningAnimation.isAnimating) {binding.listeningAnimation.pauseAnimation()} else {binding.listeningAnimation.playAnimation()
            startActivityForResult(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), speechRequestCode)}})
        // Tapping the animation leaves through the back dispatcher without setting any result.
        binding.listeningAnimation.setOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }
        // Listens at once; the recognizer hands its text back to onActivityResult.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), speechRequestCode)
            binding.listeningAnimation.playAnimation()
        }
        // Hands the accumulated text back to the caller under the "result" extra.
        binding.doneButton.setOnClickListener { v: View? ->
                setResult(RESULT_OK,
                Intent().putExtra("result", binding.txtVoice.text.toString()))
            finish()}
    }
}
