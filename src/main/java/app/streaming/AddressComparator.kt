/*
 * Sorts network interfaces by the key that MjpegStreamingFragment.addressKey gives for each
 * address, compared with compareValues. Any element that is not a MjpegState.NetInterface throws
 * ClassCastException in the casts.
 */
package app.streaming

import app.streaming.model.MjpegState

import java.net.InetAddress
import java.util.Comparator

class AddressComparator<T>(val owner: MjpegStreamingFragment) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val left: InetAddress = (o1 as MjpegState.NetInterface).address
        val address1 = MjpegStreamingFragment.addressKey(left)
        val address2 = MjpegStreamingFragment.addressKey((o2 as MjpegState.NetInterface).address)
        return compareValues(address1, address2)
    }
}
