package com.fendalio.stick.tv.remote.control.iap.lucky_spin

import android.media.MediaPlayer
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.fendalio.stick.tv.remote.control.R
import l2.ViewBindings
import app.ui.binding2.ThreeImageBinding
import base.BaseActivity

class LuckySpinActivity : BaseActivity() {
    private lateinit var binding: ThreeImageBinding
    private var spinSound: MediaPlayer? = null
    private val labelOne = "1"
    private val labelThree = "3"
    private val labelFive = "5"
    private val labels = arrayOf(labelOne, "2", labelThree, "4", labelFive, "6")
    private val sectorAngles = IntArray(labels.size)
    private var spinIndex = 0
    private var isSpinning = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_dialog_sale3, null, false)
        // Id of the first required view not found, reported if lookup fails
        var missingId = R.id.bgSpin
        if ((ViewBindings.findChildViewById(R.id.bgSpin, view) as ImageView?) != null) {
            missingId = R.id.btnCancel
            val btnCancel = ViewBindings.findChildViewById(R.id.btnCancel, view) as ImageView?
            if (btnCancel != null) {
                missingId = R.id.btnSpin
                val btnSpin = ViewBindings.findChildViewById(R.id.btnSpin, view) as ImageView?
                if (btnSpin != null) {
                    missingId = R.id.line
                    if ((ViewBindings.findChildViewById(R.id.line, view) as Guideline?) != null) {
                        missingId = R.id.line2
                        if ((ViewBindings.findChildViewById(R.id.line2, view) as Guideline?) != null) {
                            missingId = R.id.line3
                            if ((ViewBindings.findChildViewById(R.id.line3, view) as Guideline?) != null) {
                                missingId = R.id.spinner
                                val spinner = ViewBindings.findChildViewById(R.id.spinner, view) as ImageView?
                                if (spinner != null) {
                                    val layout = view as ConstraintLayout
                                    binding = ThreeImageBinding(layout, btnCancel, btnSpin, spinner)
                                    setContentView(layout)

                                    spinSound = MediaPlayer.create(this, R.raw.spin)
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (spinSound != null) {
            spinSound!!.release()
            spinSound = null
        }
    }
}
