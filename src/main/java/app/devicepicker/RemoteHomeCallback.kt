/*
 * Continues the auto-connect chain after an earlier request to the TV. Whatever reply arrives, it
 * sends the home key with the saved token and hands the answer to AutoConnectCallback. Retrofit
 * calls onResponse for HTTP error codes too, so only a failure to complete the request reaches
 * onFailure. That path logs connect_fail and puts the device list back into a usable state.
 */
package app.devicepicker

import android.annotation.SuppressLint
import android.content.Context
import app.remote2.AppHelper
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.api.Api
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteHomeCallback(val activity: DevicePickerActivity, val device: ConnectableDevice) : Callback<ResponseBody> {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        DevicePickerActivity.initialIndex
        val token =
            activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).getString("token", "").toString()
        // sends the "home" key to check that the connection works
        val api = AppHelper.secureClient?.create(Api::class.java)
        // With no secureClient, both api and remoteCall are null, so nothing is sent and
        // AutoConnectCallback never runs.
        val remoteCall = api?.remote("0987654321", token, "home")
        remoteCall?.enqueue(AutoConnectCallback(activity, device))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        AppHelper.logEvent(activity, "connect_fail")
        activity.deviceAdapter?.clickDisabled = false
        if (activity.devices.isEmpty()) {
            activity.showNoDevicesState()
        } else {
            activity.showDevicesState()
        }
    }
}
