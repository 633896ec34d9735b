package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.main.fragment.ChannelFragment

/**
 * Click steps of the app (R8 merged them under an ad-SDK name). Kind 1: the picker's "refresh"
 * text does what its refresh icon does. Kind 2: the main screen's Channel tab.
 */
class d_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> c_2(target, 2).onClick(v)
            2 -> (target as MainActivity).showTab(1, ChannelFragment())
        }
    }
}
