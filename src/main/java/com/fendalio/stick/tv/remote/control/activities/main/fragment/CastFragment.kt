/*
 * Both buttons share requestMedia, which picks the permission by SDK level and passes a request
 * code that tells photos from videos. Example: photos on Android 12 ask for READ_EXTERNAL_STORAGE
 * with code 1001; on Android 14 they ask for READ_MEDIA_IMAGES with 101.
 */
package com.fendalio.stick.tv.remote.control.activities.main.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.fendalio.stick.tv.remote.control.R

/**
 * The Cast tab: photos or videos. Each asks the host activity for media permission (101/102 for
 * the media permissions of Android 13 and later, 1001/1002 for storage before it); MainActivity
 * opens the image or video picker once it is granted.
 */
class CastFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.fragment_cast, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        view.findViewById<View>(R.id.tvCastImage).setOnClickListener {
            requestMedia(Manifest.permission.READ_MEDIA_IMAGES, 101, 1001)
        }
        view.findViewById<View>(R.id.tvCastVideo).setOnClickListener {
            requestMedia(Manifest.permission.READ_MEDIA_VIDEO, 102, 1002)
        }
    }

    private fun requestMedia(mediaPermission: String, mediaCode: Int, storageCode: Int) {
        // API 33 is Android 13; READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist only from that level,
        // so older devices ask for storage instead.
        if (Build.VERSION.SDK_INT >= 33) {
            // Requested through the activity, so the result reaches the activity's
            // onRequestPermissionsResult, not this fragment's.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(mediaPermission), mediaCode)
        } else {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), storageCode)
        }
    }
}
