/*
 * Wraps the settings layout's LinearLayout root and looks up the back icon, the vibration switch
 * and the language text once, in declaration order, while the binding is constructed.
 */
package app.ui.viewbindings

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R

/** The settings screen (activity_setting): back, the vibration switch and the language entry. */
class SettingBinding(private val rootView: LinearLayout) : ViewBinding {
    val ivBack: ImageView = rootView.findViewById(R.id.ivBack)
    val swVibrate: SwitchCompat = rootView.findViewById(R.id.swVibrate)
    val tvLanguage: TextView = rootView.findViewById(R.id.tvLanguage)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SettingBinding =
            SettingBinding(inflater.inflate(R.layout.activity_setting, null, false) as LinearLayout)
    }
}
