/*
 * Handles the TV's reply to the home key sent by RemoteHomeCallback, the last step of the
 * auto-connect chain. An accepted key gives the auto-connect row its connected look, launches the
 * app on the device and posts a SwitchRunnable one second later. A refused key hides that row and
 * falls back to the normal connect path. A failed request re-enables device taps and restores the
 * list or empty state.
 */
package app.devicepicker

import android.annotation.SuppressLint
import android.os.Handler
import android.widget.Toast
import app.dispatch.SwitchRunnable
import app.extensions.gone
import app.extensions.visible
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.api.Description
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AutoConnectCallback(val activity: DevicePickerActivity, val device: ConnectableDevice) : Callback<Description> {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onResponse(call: Call<Description>, response: Response<Description>) {

        // the TV answers "OK" when the key was accepted
        val isSuccess = response.body()?.description == "OK"

        // A missing body, as on an HTTP error reply, leaves isSuccess false, so that case also
        // takes the fallback branch.
        if (isSuccess) {
            activity.binding.includedItem.rowLayout.background = activity.getDrawable(R.drawable.corner_12_auto_connect_done)
            activity.binding.includedItem.connectingAnimation.gone()
            activity.binding.includedItem.connectedIcon.visible()
            activity.binding.includedItem.connectedIcon.setImageResource(R.drawable.ic_tv_auto_connect_done)
            activity.runOnUiThread { activity.launchApp(device) }
            Handler().postDelayed(SwitchRunnable(activity, 7), 1000)
        } else {
            activity.binding.includedItem.root.gone()
            activity.connectToDevice(device)
        }
    }

    override fun onFailure(call: Call<Description>, t: Throwable) {
        Toast.makeText(activity, "Request Fail", Toast.LENGTH_LONG).show()
        activity.deviceAdapter?.clickDisabled = false
        if (activity.devices.isEmpty()) {
            activity.showNoDevicesState()
        } else {
            activity.showDevicesState()
        }
    }
}
