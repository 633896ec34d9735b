/*
 * onClick casts target per kind: MainActivity for kind 3, any FragmentActivity for kind 6; other
 * kinds do nothing. Kind 3 records the click in the package-named preferences, hides the mark on
 * the spot and then starts MirroringActivity.
 */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringActivity

/**
 * Click steps of the app under an ad-SDK package name; kind selects the one that onClick runs.
 * Kind 3: the main screen's Mirroring button opens the mirroring screen and retires its "new" mark.
 * Kind 6: the mirroring button while Wi-Fi is off opens the Wi-Fi settings.
 */
class a_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val activity = target as MainActivity
                // The preference keeps the mark off for later reads, while hiding gifNew updates
                // the screen that is already showing.
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_CLICK_MIRRORING", false).apply()
                activity.binding.gifNew.visibility = View.GONE
                activity.startActivity(Intent(activity, MirroringActivity::class.java))
            }
            // Only an activity is needed to start the system Wi-Fi settings screen, hence the
            // broad FragmentActivity cast.
            6 -> (target as FragmentActivity).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
