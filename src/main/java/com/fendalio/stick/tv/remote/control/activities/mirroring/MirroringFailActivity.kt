package com.fendalio.stick.tv.remote.control.activities.mirroring

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.fendalio.stick.tv.remote.control.R

/** Tells that mirroring could not start; back and "got it" close it. */
class MirroringFailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mirroring_fail)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnIGotIt).setOnClickListener { finish() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
