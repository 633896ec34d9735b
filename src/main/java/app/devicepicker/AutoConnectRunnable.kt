/*
 * Runs one delayed device-picker step, chosen by kind, with target cast to the activity that step
 * needs; any other kind does nothing.
 */
package app.devicepicker

import android.view.View
import app.remote2.AppHelper
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.api.Api

/**
 * A delayed step of the device picker. Kind 11: the picker's
 * auto-connect, 3 s after launch. With the saved device found, it wakes the TV's remote app and
 * then (RemoteHomeCallback) sends "home" with the saved token; without it, the list or the empty
 * state shows and taps work again.
 */
class AutoConnectRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                // The cast throws if kind 11 is paired with a target that is not a
                // DevicePickerActivity.
                val activity = target as DevicePickerActivity
                val device = activity.autoConnectDevice
                if (device != null) {
                    // Both clients are pointed at the saved device's address before castClient is
                    // used; if castClient is null, the safe-call chain ends and no request is
                    // sent.
                    AppHelper.initHttpClient(device.ipAddress)
                    AppHelper.initHttpsClient(device.ipAddress)
                    AppHelper.castClient?.create(Api::class.java)?.openTv()
                        ?.enqueue(RemoteHomeCallback(activity, device))
                } else {
                    // Hides the included item layout and re-enables list taps before picking the
                    // empty or the filled state.
                    activity.binding.includedItem.rootLayout.visibility = View.GONE
                    activity.deviceAdapter?.clickDisabled = false
                    if (activity.devices.isEmpty()) {
                        activity.showNoDevicesState()
                    } else {
                        activity.showDevicesState()
                    }
                }
            }
        }
    }
}
