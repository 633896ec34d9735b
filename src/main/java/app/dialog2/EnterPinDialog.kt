package app.dialog2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R
import app.ui.binding2.DialogEnterPinBinding

class EnterPinDialog(
    activity: FragmentActivity
) : BaseBindingDialog<ViewBinding>(
    activity
) {

    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.dialog_enter_pin, null, false)
        var id = R.id.btnSend
        val sendButton = l2.b_2.a<TextView>(R.id.btnSend, view)
        if (sendButton != null) {
            id = R.id.edCode
            val codeInput = l2.b_2.a<EditText>(R.id.edCode, view)
            if (codeInput != null) {
                return DialogEnterPinBinding(view as CardView, sendButton, codeInput)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
    }

    val activity: Activity = activity

}
