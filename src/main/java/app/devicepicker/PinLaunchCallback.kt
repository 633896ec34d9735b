package app.devicepicker

import android.content.Intent
import ads.admob.AdMobManager
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.activities.pin.PinActivity

class PinLaunchCallback(
    val activity: DevicePickerActivity,
    val device: ConnectableDevice
) : AdMobManager.AdFinishedCallback {

    // opens the PIN screen once the ad is done
    override fun onFinished() {
        // The result returns to the activity's onActivityResult with request code 184;
        // autoConnectChecked travels as the "autoConnect" extra.
        val intent = Intent(activity, PinActivity::class.java)
        intent.putExtra("name", device.friendlyName)
        intent.putExtra("ip", device.ipAddress)
        intent.putExtra("isCast", activity.isCast)
        intent.putExtra("autoConnect", activity.autoConnectChecked)
        PinActivity.device = device
        activity.startActivityForResult(intent, 184)
    }
}
