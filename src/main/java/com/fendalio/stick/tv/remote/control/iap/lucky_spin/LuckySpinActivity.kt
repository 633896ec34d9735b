/*
 * Shows a prize wheel that stops on a random sector and then hands off to SwitchRunnable. onCreate
 * binds the layout by hand, looking up each required view in turn and throwing if one is absent.
 * It then loads the spin sound, precomputes one stop angle per label and wires the close and spin
 * taps. spin picks an index and animates the wheel to it. When the animation ends, it stores the
 * index in spinIndex and posts the runnable. onDestroy releases the sound player.
 */
package com.fendalio.stick.tv.remote.control.iap.lucky_spin

import android.media.MediaPlayer
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import app.dispatch.SwitchRunnable
import kotlin.random.Random
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.fendalio.stick.tv.remote.control.R
import androidx.viewbinding.ViewBindings
import app.ui.viewbindings.ActivityDialogSale3Binding
import base.BaseActivity

class LuckySpinActivity : BaseActivity() {
    private lateinit var binding: ActivityDialogSale3Binding
    /**
     * Nullable because MediaPlayer.create returns null when it cannot prepare the resource.
     */
    @JvmField var spinSound: MediaPlayer? = null
    @JvmField val labelOne = "1"
    private val labelThree = "3"
    @JvmField val labelFive = "5"
    @JvmField val labels = arrayOf(labelOne, "2", labelThree, "4", labelFive, "6")
    /**
     * Stop angle for each label, filled in onCreate.
     */
    private val sectorAngles = IntArray(labels.size)
    @JvmField var spinIndex = 0
    /**
     * Only ever set to true in the shown code. Once a spin starts, later taps on the spin view do
     * nothing for the life of the activity.
     */
    private var isSpinning = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, so the root itself becomes the content view.
        val view = layoutInflater.inflate(R.layout.activity_dialog_sale3, null, false)
        // Id of the first required view not found, reported if lookup fails
        var missingId = R.id.bgSpin
        if ((ViewBindings.findChildViewById<View>(view, R.id.bgSpin) as ImageView?) != null) {
            missingId = R.id.btnCancel
            val btnCancel = ViewBindings.findChildViewById<View>(view, R.id.btnCancel) as ImageView?
            if (btnCancel != null) {
                missingId = R.id.btnSpin
                val btnSpin = ViewBindings.findChildViewById<View>(view, R.id.btnSpin) as ImageView?
                if (btnSpin != null) {
                    missingId = R.id.line
                    // The three guidelines are only checked for presence; they are not passed to
                    // the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.line) as Guideline?) != null) {
                        missingId = R.id.line2
                        if ((ViewBindings.findChildViewById<View>(view, R.id.line2) as Guideline?) != null) {
                            missingId = R.id.line3
                            if ((ViewBindings.findChildViewById<View>(view, R.id.line3) as Guideline?) != null) {
                                missingId = R.id.spinner
                                val spinner = ViewBindings.findChildViewById<View>(view, R.id.spinner) as ImageView?
                                if (spinner != null) {
                                    val layout = view as ConstraintLayout
                                    binding = ActivityDialogSale3Binding(layout, btnCancel, btnSpin, spinner)
                                    setContentView(layout)

                                    spinSound = MediaPlayer.create(this, R.raw.spin)
                                    // With six labels, arcAngle is 60, giving stop angles 60, 120,
                                    // 180, 240, 300 and 360.
                                    val arcAngle = 360 / labels.size
                                    for (i in labels.indices) {
                                        sectorAngles[i] = arcAngle * (i + 1)
                                    }
                                    val shake_zoom = AnimationUtils.loadAnimation(this, R.anim.zoom_spin)
                                    binding.secondImage.startAnimation(shake_zoom)
                                    binding.secondImage.setOnClickListener {
                                        if (!isSpinning) {
                                            isSpinning = true
                                            spinSound?.start()
                                            spin()
                                        }
                                    }

                                    binding.firstImage.setOnClickListener { finish() }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName supplies the full name of the
        // missing id for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Turns the wheel some whole turns and stops it on a random sector; the result (case 13 of
     * SwitchRunnable) is the sector's label.
     */
    private fun spin() {
        // Uniform over 0 until 6.
        val index = Random.nextInt(labels.size)
        // Five full turns plus the sector angle: index 2 ends at 1800 + 180 = 1980 degrees. The
        // wheel pivots on its centre, and fillAfter holds it at the stop angle.
        val rotation = RotateAnimation(
            0f, 360f * 5 + sectorAngles[index],
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply { duration = 3000; fillAfter = true }
        rotation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Written before the post, so spinIndex already holds this spin's index when the
                // runnable runs on the UI thread.
                spinIndex = index
                binding.thirdImage.post(SwitchRunnable(this@LuckySpinActivity, 13))
            }
        })
        binding.thirdImage.startAnimation(rotation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's native resources. Nulling the field stops the null-checked
        // start from touching a released player.
        if (spinSound != null) {
            spinSound!!.release()
            spinSound = null
        }
    }
}
