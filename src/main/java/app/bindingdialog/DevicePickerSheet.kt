/*
 * Ties the auto-connect sheet to a device picker screen and exposes it as hostActivity, which the
 * base onCreate uses for its preference reads.
 */
package app.bindingdialog

import android.app.Activity
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import app.ui.viewbindings.DialogAutoConnectBinding

class DevicePickerSheet(
    activity: DevicePickerActivity
) : BaseBindingBottomSheet<DialogAutoConnectBinding>(
    activity
) {

    val hostActivity: Activity = activity

}
