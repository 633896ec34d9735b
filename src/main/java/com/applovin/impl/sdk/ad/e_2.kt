/*
 * e casts target to DevicePickerActivity when kind is 3. It records the device's friendly name in
 * AppHelper.currentDevice, then opens the connect sheet for that device; other kinds do nothing.
 */
package com.applovin.impl.sdk.ad

import app.devices.DeviceListAdapter
import app.remote2.AppHelper
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity

/**
 * The app's own device-selection step under an ad-SDK package name: kind 3 is the picker,
 * whose tapped or ready device opens the connect sheet.
 */
class e_2(private val target: Any, private val kind: Int) : DeviceListAdapter.DeviceSelectionListener {
    fun e(device: ConnectableDevice) {
        when (kind) {
            3 -> {
                val activity = target as DevicePickerActivity
                // The name is stored before the sheet opens, so code running from the sheet
                // already sees it.
                AppHelper.currentDevice = device.friendlyName
                activity.showConnectDialog(device)
            }
        }
    }
}
