/*
 * Handles the confirm tap of the disconnect dialog. It stops NotifyService if it is listed as
 * running, clears the service and notification flags, tells the caller through the callback,
 * closes the dialog and then disconnects the cast session.
 */
package app.remote2

import android.content.Context
import android.content.Intent
import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fendalio.stick.tv.remote.control.notification.NotifyService
import app.cast.CastManager

class DisconnectClickListener(
    private val activity: FragmentActivity,
    private val callback: AppHelper.Callback,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        val callback = callback
        val dialog = dialog
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {

            if (NotifyService::class.java.name == service.service.className) {
                serviceRunning = true
                break
            }
        }
        if (serviceRunning) {
            // The stop is posted, so it runs after onClick returns, which is after the callback
            // and the cast disconnect.
            Handler(Looper.getMainLooper()).post {
                val intent = Intent(activity, NotifyService::class.java)
                activity.stopService(intent)
            }
        }
        // The flags are cleared before onConfirm so that the callback already sees the service as
        // disabled.
        AppHelper.isServiceEnabled = false
        AppHelper.notificationShowing = false
        callback.onConfirm()
        dialog.dismiss()
        CastManager.getInstance().disconnect()


    }
}
