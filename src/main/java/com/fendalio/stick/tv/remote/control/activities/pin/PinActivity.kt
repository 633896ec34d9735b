package com.fendalio.stick.tv.remote.control.activities.pin

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.devicepicker.ConnectionListener
import app.bindingdialog.EnterPinDialog
import app.meldera.LazyProvider
import app.remote2.AppHelper
import base.BaseActivity
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.api.Description
import com.fendalio.stick.tv.remote.control.api.Pin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Pairs with the TV that the picker asked to show a PIN: the user types the PIN, pin/verify hands
 * back the client token that every later call sends. On success the app counts as connected and
 * the picker (request 184) closes; a wrong PIN keeps the user here.
 */
class PinActivity : BaseActivity() {
    val name: String by lazy { intent.getStringExtra("name").orEmpty() }
    val ip: String by lazy { intent.getStringExtra("ip").orEmpty() }
    val isCast: Boolean by lazy { intent.getBooleanExtra("isCast", false) }
    val autoConnect = lazy(LazyProvider(this, 2))
    val pinDialog by lazy { EnterPinDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        AppHelper.logEvent(this, "pin_screen")
        pinDialog.setOnCancelListener { finish() }
        pinDialog.show()
    }

    fun pinVerify(pin: String) {
        AppHelper.initHttpsClient(ip)
        AppHelper.getApi()?.pinVerify("0987654321", Pin(pin))?.enqueue(object : Callback<Description> {
            override fun onResponse(call: Call<Description>, response: Response<Description>) {
                // The TV answers a right PIN with the token, a wrong one with an error status.
                val token = response.body()?.description
                if (response.isSuccessful && !token.isNullOrEmpty()) {
                    paired(token)
                } else {
                    AppHelper.logEvent(this@PinActivity, "pin_wrong")
                    Toast.makeText(this@PinActivity, R.string.picker_wrong_pin, Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Description>, t: Throwable) {
                Toast.makeText(this@PinActivity, "Request Fail", Toast.LENGTH_LONG).show()
                AppHelper.logEvent(this@PinActivity, "connect_fail")
            }
        })
    }

    fun paired(token: String) {
        getSharedPreferences(packageName, MODE_PRIVATE).edit().putString("token", token).apply()
        AppHelper.notificationShowing = true
        AppHelper.isServiceEnabled = true
        AppHelper.appName = name
        // As after an auto-connect: the cast side gets the paired device once it is ready.
        device?.let {
            it.addListener(ConnectionListener())
            it.connect()
        }
        if (autoConnect.value as Boolean) {
            AppHelper.setAutoConnect(this, true)
            AppHelper.setDeviceAutoConnect(this, name)
        }
        AppHelper.logEvent(this, "connect_success")
        AppHelper.checkNotifyService(this)
        pinDialog.dismiss()
        setResult(RESULT_OK)
        // As after an auto-connect: the remote opens in a fresh task, unless casting goes on.
        if (!isCast) {
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
    }

    companion object {
        /** The device that the picker hands over with the extras (an intent can't carry it). */
        @JvmField
        var device: ConnectableDevice? = null
    }
}
