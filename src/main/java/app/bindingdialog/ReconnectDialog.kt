/*
 * Non-cancellable dialog built from the reconnect layout; its reconnect button closes it.
 */
package app.bindingdialog

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fendalio.stick.tv.remote.control.R
import app.ui.viewbindings.DialogReconnectBinding

class ReconnectDialog(activity: FragmentActivity) : BaseBindingDialog<ViewBinding>(activity) {

    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.dialog_reconnect, null, false)
        // All three text views must exist and are checked in order, with id naming the first
        // missing one in the exception. tvMsg and tv_msg_2 are only checked for presence;
        // tv_connect is the one passed to the binding.
        var id = R.id.tv_connect
        val connectText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_connect)
        if (connectText != null) {
            id = R.id.tvMsg
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMsg) != null) {
                id = R.id.tv_msg_2
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_msg_2) != null) {
                    return DialogReconnectBinding(view as ConstraintLayout, connectText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Back presses and outside taps no longer dismiss, which leaves closing to the button
        // below or to a caller.
        setCancelable(false)

        (getBinding() as DialogReconnectBinding).reconnectButton.setOnClickListener {
            this.dismiss()
        }
    }

    val activity: Activity = activity

    companion object {
        const val DEFAULT_FLAGS2: Int = 0
    }
}
