package app.devicepicker

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.meldera.WebMirroringFragment
import com.connectsdk.device.ConnectableDevice
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity

// mode 0 connects to the picked device, any other mode copies the mirroring URL
class ActionClickListener(val context: FragmentActivity, val data: Any, val mode: Int) : View.OnClickListener {

    /**
     * MODE_CONNECT turns the connect button off (disabled and not clickable) before connecting, so
     * further taps cannot start a second connection while this one runs.
     */
    override fun onClick(v: View?) {
        when (mode) {
            MODE_CONNECT -> {
                DevicePickerActivity.initialIndex
                // Both casts throw ClassCastException unless MODE_CONNECT comes with a
                // DevicePickerActivity context and ConnectableDevice data.
                val activity = context as DevicePickerActivity
                val device = data as ConnectableDevice
                activity.connectDialog.getBinding().connectButton.isEnabled = false
                activity.connectDialog.getBinding().connectButton.isClickable = false
                // Captures the auto-connect checkbox as it stood at tap time.
                activity.autoConnectChecked = activity.connectDialog.getBinding().autoConnectSwitch.isChecked
                activity.connectToDevice(device)
            }

            else -> {
                WebMirroringFragment.ZERO_VALUE
                val fragment = data as WebMirroringFragment
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                val myClipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Trimmed, so surrounding whitespace never reaches the clipboard.
                val urlText: String = fragment.binding.txtUrl.text.toString().trim()
                val myClip: ClipData = ClipData.newPlainText("label", urlText)
                myClipboard.setPrimaryClip(myClip)
            }
        }

    }

    /**
     * MODE_CONNECT is the only mode tested; every other value copies.
     */
    companion object {
        const val MODE_CONNECT = 0
    }
}
