/*
 * Wraps the policy layout's LinearLayout root and resolves its toolbar, progress bar and web view
 * by ID once, as the property initializers run during construction in declaration order.
 */
package app.ui.viewbindings

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.fendalio.stick.tv.remote.control.R

/** The privacy/terms screen (activity_policy): toolbar with back, load progress and the page. */
class PolicyBinding(private val rootView: LinearLayout) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val seekBar: ProgressBar = rootView.findViewById(R.id.seekBar)
    val webView: WebView = rootView.findViewById(R.id.webView)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PolicyBinding =
            PolicyBinding(inflater.inflate(R.layout.activity_policy, null, false) as LinearLayout)
    }
}
