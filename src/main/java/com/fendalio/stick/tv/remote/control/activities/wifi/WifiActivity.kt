/*
 * Shows whether Wi-Fi is on, then sends the user either to the device picker or to the TV system
 * settings. refreshWifiStatus and the broadcast receiver set the same views and the
 * isWifiConnected flag, and the start button reads that flag to choose where to go. The status is
 * read again on each resume, just before the receiver is registered, and again when the settings
 * screen returns under request code 123. Because the receiver is unregistered in onPause,
 * broadcasts update the screen only between resume and pause.
 */
package com.fendalio.stick.tv.remote.control.activities.wifi

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import app.ads.AppOpenAdManager
import app.remote2.AppHelper
import app.ui.viewbindings.WifiBinding
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import base.BaseActivity

class WifiActivity : BaseActivity() {
    private lateinit var binding: WifiBinding
    /**
     * A single instance is kept so that the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private val wifiReceiver = WifiStateReceiver()
    /**
     * Written only by refreshWifiStatus and the receiver. When false, the start button opens
     * settings instead of the picker.
     */
    private var isWifiConnected = false
    /**
     * Forwarded unchanged to the picker as its "isCast" extra.
     */
    private var fromCast = false

    private inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both actions are registered, but only the Wi-Fi state change updates the screen.
            // Connectivity broadcasts pass through without effect.
            if (intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION || intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                    val isConnected =
                        intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED) == WifiManager.WIFI_STATE_ENABLED
                    if (isConnected) {
                        AppHelper.logEvent(this@WifiActivity, "status_wifi_connected")
                        binding.ivWifi.setImageResource(R.drawable.wifi_on)
                        binding.tvStatusWifi.text = getString(R.string.wifi_conected)
                        binding.tvConnect.visibility = View.GONE
                        binding.tvStart.text = getString(R.string.continue2)
                        isWifiConnected = true
                    } else {
                        AppHelper.logEvent(this@WifiActivity, "status_no_wifi_connected")
                        binding.ivWifi.setImageResource(R.drawable.wifi_off)
                        binding.tvStatusWifi.text = getString(R.string.no_connect_wifi)
                        binding.tvConnect.visibility = View.VISIBLE
                        binding.tvStart.text = getString(R.string.connect_wifi)
                        isWifiConnected = false
                    }
                }
            }
        }
    }

    /**
     * Reads the current state directly, so the screen is correct before any broadcast arrives. Its
     * two branches match the receiver's, so a change to one display belongs in both.
     */
    private fun refreshWifiStatus() {
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // The enabled flag, not a joined network, decides the "connected" display here.
        if (wifiManager.isWifiEnabled) {
            AppHelper.logEvent(this@WifiActivity, "status_wifi_connected")
            binding.ivWifi.setImageResource(R.drawable.wifi_on)
            binding.tvStatusWifi.text = getString(R.string.wifi_conected)
            binding.tvConnect.visibility = View.GONE
            binding.tvStart.text = getString(R.string.continue2)
            isWifiConnected = true
        } else {
            AppHelper.logEvent(this@WifiActivity, "status_no_wifi_connected")
            binding.ivWifi.setImageResource(R.drawable.wifi_off)
            binding.tvStatusWifi.text = getString(R.string.no_connect_wifi)
            binding.tvConnect.visibility = View.VISIBLE
            binding.tvStart.text = getString(R.string.connect_wifi)
            isWifiConnected = false
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code of every settings launch in this screen. The status is read
        // again on return, because the user may have turned Wi-Fi on or off there.
        if (requestCode == 123) {
            refreshWifiStatus()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = WifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppHelper.logEvent(this@WifiActivity, "wifi_screen")
        // An absent "isCast" extra means false. Either way the picker opens, told whether it is
        // for casting.
        fromCast = intent.getBooleanExtra("isCast", false)

        // Both fromCast branches act alike. With Wi-Fi on, they open the picker and pass fromCast
        // along. Otherwise they open the TV settings main screen under request code 123.
        binding.rlStart.setOnClickListener {
            if (fromCast) {
                if (isWifiConnected) {
                    var intent =
                        Intent(this@WifiActivity, DevicePickerActivity::class.java).putExtra("isCast", fromCast)
                    startActivity(intent)
                } else {
                    // An explicit component in the TV settings package, started for a result so
                    // that the return triggers a refresh.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.setComponent(
                        ComponentName(
                            "com.android.tv.settings",
                            "com.android.tv.settings.MainSettings"
                        )
                    )
                    startActivityForResult(intent, 123)
                }
            } else {
                if (isWifiConnected) {
                    var intent =
                        Intent(this@WifiActivity, DevicePickerActivity::class.java).putExtra("isCast", fromCast)
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.setComponent(
                        ComponentName(
                            "com.android.tv.settings",
                            "com.android.tv.settings.MainSettings"
                        )
                    )
                    startActivityForResult(intent, 123)
                }
            }
        }
        // The back image leaves through the back dispatcher.
        binding.imageView2.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // This link is shown only while Wi-Fi reads as off, and it opens the same settings screen
        // as the start button.
        binding.tvConnect.setOnClickListener {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setComponent(
                ComponentName(
                    "com.android.tv.settings",
                    "com.android.tv.settings.MainSettings"
                )
            )
            startActivityForResult(intent, 123)
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this class as the current screen with the app-open ad manager on every resume.
        AppOpenAdManager.getInstance().setCurrent(WifiActivity::class.java)
        // Refreshing before registering keeps the view correct even if no broadcast follows. The
        // Wi-Fi state broadcast is sticky, so registering may also deliver the last state at once.
        refreshWifiStatus()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        this.registerReceiver(this.wifiReceiver, intentFilter)
    }

    override fun onPause() {
        // Registered again on each resume, so it goes with the screen.
        unregisterReceiver(wifiReceiver)
        super.onPause()
    }

    companion object {
        /** Read by the merged click handler (ClickActionListener) before each action; 0 is the only value. */
        const val NO_FLAG = 0
    }
}
