/*
 * run closes the picker's connect sheet for kind 5, and target must then be a
 * DevicePickerActivity; other kinds do nothing.
 */
package com.applovin.impl.sdk

import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity

/**
 * A step the app runs on the UI thread under an ad-SDK package name. Kind 5: the TV
 * showed its PIN, so the picker's connect sheet closes before the PIN screen opens.
 */
class c0_2(private val kind: Int, private val target: Any, private val device: ConnectableDevice) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as DevicePickerActivity).connectDialog.dismiss()
        }
    }
}
