/*
 * showTab gets index 2 and a new CastFragment on every tap; any other kind does nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.main.fragment.CastFragment

/**
 * Click steps of the app under an ad-SDK package name. Kind 2: the main screen's Cast
 * tab.
 */
class e_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as MainActivity).showTab(2, CastFragment())
        }
    }
}
