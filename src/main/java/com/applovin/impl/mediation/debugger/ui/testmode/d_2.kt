package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View

/**
 * Click steps of the app (R8 merged them under an ad-SDK name). Kind 1: the picker's "refresh"
 * text does what its refresh icon does.
 */
class d_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> c_2(target, 2).onClick(v)
        }
    }
}
