/*
 * Keeps the app's connection state in step with ConnectSDK device events. A ready device is stored
 * in the shared CastManager instance and AppHelper.isDeviceConnected is set. A failed connection
 * clears that flag. Disconnection, pairing requests and capability changes are ignored, so none of
 * them touch the stored device or the flag.
 */
package app.devicepicker

import app.cast.CastManager
import app.remote2.AppHelper
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

class ConnectionListener : ConnectableDeviceListener {
    override fun onDeviceReady(device: ConnectableDevice?) {
        CastManager.getInstance().device = device
        AppHelper.isDeviceConnected = true
    }

    override fun onDeviceDisconnected(device: ConnectableDevice?) {

    }

    override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        pairingType: DeviceService.PairingType?
    ) {

    }

    override fun onCapabilityUpdated(
        device: ConnectableDevice?,
        added: MutableList<String>?,
        removed: MutableList<String>?
    ) {

    }

    override fun onConnectionFailed(
        device: ConnectableDevice?,
        error: ServiceCommandError?
    ) {
        AppHelper.isDeviceConnected = false

    }
}
