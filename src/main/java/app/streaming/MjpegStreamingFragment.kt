/*
 * Shows the MJPEG stream's addresses. The module's interfaces are sorted, turned into URLs with
 * the configured port and shown one per line in a plain TextView; the first URL goes into the
 * parent's linkUrl field.
 */
package app.streaming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.Settings
import com.fendalio.stick.tv.remote.control.R
import info.garbetia.screenstream.mjpeg.MjpegStreamingModule
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * The MJPEG module's screen in the mirroring page: the addresses the stream is served at, sorted
 * by AddressComparator. The first one goes into the page's link field, which copy, share and the
 * code dialog read.
 */
class MjpegStreamingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settings = get<Settings>()
        val urls = get<MjpegStreamingModule>(named("MjpegStreamingModule")).netInterfaces(settings)
            .sortedWith(AddressComparator<Any>(this)).map { url(it.address, settings.serverPort) }
        // With no addresses the link field gets null. A parent without a view, or without linkUrl,
        // is skipped.
        parentFragment?.view?.findViewById<TextView>(R.id.linkUrl)?.text = urls.firstOrNull()
        return TextView(inflater.context).apply {
            // -1 is the ARGB int with all bits set, which is opaque white.
            setTextColor(-1)
            text = urls.joinToString("\n")
        }
    }

    companion object {
        /** IPv4 before IPv6, then by address text. */
        @JvmStatic
        fun addressKey(address: InetAddress): Comparable<String> =
            (if (address is Inet4Address) "4 " else "6 ") + address.hostAddress

        fun url(address: InetAddress, port: Int): String {
            val host = if (address is Inet6Address) "[${address.hostAddress!!.substringBefore('%')}]" else address.hostAddress
            return "http://$host:$port/"
        }
    }
}
