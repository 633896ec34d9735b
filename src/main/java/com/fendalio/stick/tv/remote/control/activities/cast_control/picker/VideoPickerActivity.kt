/*
 * Hosts MediaPickerFragment in fragment_frame with "video" as its "mediaType" argument. The
 * binding is inflated lazily, on first access in onCreate.
 */
package com.fendalio.stick.tv.remote.control.activities.cast_control.picker

import android.os.Bundle
import base.BaseActivity
import com.fendalio.stick.tv.remote.control.R
import databinding.ActivityMediaPickerBinding
import app.mediapicker.MediaPickerFragment

class VideoPickerActivity : BaseActivity() {
    val binding = lazy { ActivityMediaPickerBinding.inflate(layoutInflater) }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)
        val mediaType = "video"
        val bundle = Bundle()
        bundle.putString("mediaType", mediaType)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = MediaPickerFragment()
        fragment.arguments = bundle
        // replace swaps out any fragment already in the frame, and this transaction runs again
        // every time onCreate does.
        fragmentTransaction.replace(R.id.fragment_frame, fragment)
        fragmentTransaction.commit()
    }
}
