package com.applovin.mediation.nativeAds

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity

/** Click listeners merged into one class; kind selects the one that onClick runs. */
class a_2(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The mirroring button while Wi-Fi is off: open the Wi-Fi settings.
            6 -> (owner as FragmentActivity).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
