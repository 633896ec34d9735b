/*
 * Non-cancellable dialog built from the update-version layout and closed through its update text.
 */
package app.bindingdialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fendalio.stick.tv.remote.control.R
import app.ui.viewbindings.DialogUpdateVersionBinding

class UpdateVersionDialog(
    activity: Activity
) : BaseBindingDialog<ViewBinding>(
    activity
) {

    /**
     * btnUpdate is the one required child. If it is missing, the exception gives its resource
     * name; otherwise the root is cast to CardView.
     */
    override fun createBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.dialog_update_version, null, false)
        val updateButton = ViewBindings.findChildViewById<TextView>(view, R.id.btnUpdate)
        if (updateButton == null) {
            val resourceName = view.resources.getResourceName(R.id.btnUpdate)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DialogUpdateVersionBinding(view as CardView, updateButton)
    }

    override fun setupViews() {
        // Turns off back-press and outside-tap dismissal, so closing falls to the click listener
        // below or a caller.
        setCancelable(false)

        (getBinding() as DialogUpdateVersionBinding).updateText.setOnClickListener {
            this.dismiss()
        }
    }

    val activity: Activity = activity

    companion object {
        const val DEFAULT_FLAGS3: Int = 0
    }
}
