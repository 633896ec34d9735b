/*
 * Handles grid taps and the cast icon according to AppHelper.notificationShowing, read here as
 * whether a TV is connected. When connected, taps cast through CastManager and the icon asks to
 * disconnect; otherwise both lead to connecting. Yes in the disconnect dialog clears the flag.
 */
package app.mediapicker

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.cast.CastManager
import app.model.MediaItem
import app.remote2.AppHelper

/**
 * A tap in the picker's grid: casts the tapped photo with the whole list behind it, or plays the
 * tapped video or audio; while no TV is connected it shows the connect dialog instead.
 */
class CastCallback(private val fragment: MediaPickerFragment) : (MediaItem, ArrayList<MediaItem>) -> Unit {
    override fun invoke(item: MediaItem, items: ArrayList<MediaItem>) {
        val activity = fragment.requireActivity()
        if (!AppHelper.notificationShowing) {
            AppHelper.showConnectDialog(true, activity)
        } else if (fragment.mediaType == "image") {
            // The start index is the first element equal to item by data-class equality over all
            // fields, or -1 when the list lacks it.
            CastManager.getInstance().castImage(activity, items, items.indexOf(item), false)
        } else {
            // Videos and audio go with the fragment's mediaType text, so any type other than
            // "image" takes this branch.
            CastManager.getInstance().castMedia(activity, item, items, fragment.mediaType, false)
        }
    }
}

/**
 * The cast icon of the picker and the control screen: connected, it asks to disconnect; else it
 * opens the TV search for casting.
 */
fun onCastIconClick(activity: FragmentActivity, onDisconnect: AppHelper.Callback) {
    if (AppHelper.notificationShowing) {
        AppHelper.showDialogBasePopUp(activity, "Do you want to Disconnect?", onDisconnect)
    } else {
        openDevicePicker(activity)
    }
}

/** The TV search (DevicePickerActivity), for casting. */
fun openDevicePicker(activity: Activity) {
    // The activity is named as text within this app's package, so renaming or moving it surfaces
    // only at run time.
    activity.startActivity(Intent().setClassName(activity, "com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity").putExtra("isCast", true))
}

/** Yes disconnects from the TV, as the disconnect dialog's button does, then calls back. */
fun AppHelper.showDialogBasePopUp(activity: Activity, message: String, callback: AppHelper.Callback) {
    AlertDialog.Builder(activity).setMessage(message).setNegativeButton("No", null)
        .setPositiveButton("Yes") { _, _ ->
            notificationShowing = false
            // The flag is cleared and the callback runs before CastManager is asked to disconnect.
            callback.onConfirm()
            CastManager.getInstance().disconnect()
        }.show()
}
