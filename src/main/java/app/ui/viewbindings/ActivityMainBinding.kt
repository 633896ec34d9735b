/*
 * Binds the activity_main layout by looking up every child view in property initializers. These
 * run in declaration order while the constructor executes, so the whole lookup happens once, when
 * the binding is created. Only the LinearLayout root is passed in; the companion's inflate builds
 * that root with no parent and casts it. The fields cover a device-name header with a
 * connection-status icon, two premium icons, a settings icon, a banner slot and four tabs for
 * remote, channel, cast and mirroring. Each tab has a container, a label, a top icon and an
 * underline view.
 */
package app.ui.viewbindings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R

/** The main screen (activity_main): connection header, tab container, banner slot and four tabs. */
class ActivityMainBinding(private val rootView: LinearLayout) : ViewBinding {
    val lnDeviceName: LinearLayout = rootView.findViewById(R.id.lnDeviceName)
    @JvmField
    val ivConnectStatus: ImageView = rootView.findViewById(R.id.ivConnectStatus)
    @JvmField
    val tvDeviceName: TextView = rootView.findViewById(R.id.tvDeviceName)
    val imgPremiunNo: ImageView = rootView.findViewById(R.id.imgPremiunNo)
    val imgPremiunYes: ImageView = rootView.findViewById(R.id.imgPremiunYes)
    val ivSetting: ImageView = rootView.findViewById(R.id.ivSetting)
    val view: View = rootView.findViewById(R.id.view)
    val frBanner: FrameLayout = rootView.findViewById(R.id.frBanner)
    val btnRemote: LinearLayout = rootView.findViewById(R.id.btnRemote)
    val btnChannel: LinearLayout = rootView.findViewById(R.id.btnChannel)
    val btnCast: LinearLayout = rootView.findViewById(R.id.btnCast)
    val btnMirroring: LinearLayout = rootView.findViewById(R.id.btnMirroring)
    val tvRemote: TextView = rootView.findViewById(R.id.tvRemote)
    val tvChannel: TextView = rootView.findViewById(R.id.tvChannel)
    val tvCast: TextView = rootView.findViewById(R.id.tvCast)
    val tvMirroring: TextView = rootView.findViewById(R.id.tvMirroring)
    val icTopRemote: ImageView = rootView.findViewById(R.id.icTopRemote)
    val icTopChannel: ImageView = rootView.findViewById(R.id.icTopChannel)
    val icTopCast: ImageView = rootView.findViewById(R.id.icTopCast)
    val icTopMirroring: ImageView = rootView.findViewById(R.id.icTopMirroring)
    val lineTopRemote: View = rootView.findViewById(R.id.lineTopRemote)
    val lineTopChannel: View = rootView.findViewById(R.id.lineTopChannel)
    val lineTopCast: View = rootView.findViewById(R.id.lineTopCast)
    val lineTopMirroring: View = rootView.findViewById(R.id.lineTopMirroring)
    val gifNew: TextView = rootView.findViewById(R.id.gifNew)

    /**
     * Overriding with LinearLayout narrows the interface's View return type, so Kotlin callers get
     * the root without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as LinearLayout)
    }
}
