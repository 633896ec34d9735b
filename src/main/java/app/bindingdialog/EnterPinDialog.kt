/*
 * Dialog for typing a PIN. createBinding builds a binding from the enter-pin layout, and
 * setupViews forwards the trimmed entry to the hosting PinActivity.
 */
package app.bindingdialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R
import androidx.viewbinding.ViewBindings
import app.ui.viewbindings.CardEditTextBinding
import com.fendalio.stick.tv.remote.control.activities.pin.PinActivity

class EnterPinDialog(
    activity: FragmentActivity
) : BaseBindingDialog<ViewBinding>(
    activity
) {

    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.dialog_enter_pin, null, false)
        // id tracks the view being looked up, so the exception names the first one missing. With
        // btnSend present but edCode absent, the message names edCode.
        var id = R.id.btnSend
        val sendButton = ViewBindings.findChildViewById<TextView>(view, R.id.btnSend)
        if (sendButton != null) {
            id = R.id.edCode
            val codeInput = ViewBindings.findChildViewById<EditText>(view, R.id.edCode)
            if (codeInput != null) {
                return CardEditTextBinding(view as CardView, sendButton, codeInput)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Send hands the typed PIN to the pairing screen that shows this dialog.
        val pinBinding = getBinding() as CardEditTextBinding
        // If the host is not a PinActivity, the tap does nothing. For the input " 1234 ",
        // pinVerify receives "1234".
        pinBinding.textView.setOnClickListener {
            (activity as? PinActivity)?.pinVerify(pinBinding.editText.text.toString().trim())
        }
    }

    /**
     * Assigned after the base init, yet before setupViews reads it, since onCreate runs only once
     * the dialog is shown.
     */
    val activity: Activity = activity

}
