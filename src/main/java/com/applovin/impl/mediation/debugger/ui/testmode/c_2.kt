package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.remote.RemoteFragment
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import views.PrefsHelper

/**
 * Click steps of the app (R8 merged them under an ad-SDK name). Kind 3: the main screen's Remote
 * tab. Kind 4: the remote screen's sale banner closes.
 */
class c_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as MainActivity).updateBottomNav()
            4 -> PrefsHelper.hide((target as RemoteFragment).binding.topLayout)
        }
    }
}
