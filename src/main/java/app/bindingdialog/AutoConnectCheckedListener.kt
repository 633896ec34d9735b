/*
 * Acts only when the switch goes off. It reads the saved auto-connect device from the app's
 * private preferences, and when that device matches AppHelper.currentDevice it clears both the
 * auto-connect setting and the saved device.
 */
package app.bindingdialog

import android.widget.CompoundButton
import app.remote2.AppHelper

/**
 * The connect sheet's auto-connect switch. Switching it on takes effect when the TV is paired
 * (the Connect tap hands the switch on to the PIN screen); switching it off forgets the saved
 * device at once when the sheet shows that device.
 */
class AutoConnectCheckedListener(private val sheet: DevicePickerSheet) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val context = sheet.hostActivity
        val saved = context.getSharedPreferences(context.packageName, 0).getString("DEVICE_AUTO_CONNECT", "")
        // A switch turned on, or turned off for a different device, changes nothing here.
        if (!isChecked && saved == AppHelper.currentDevice) {
            AppHelper.setAutoConnect(context, false)
            AppHelper.setDeviceAutoConnect(context, "")
        }
    }
}
