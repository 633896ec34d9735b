/*
 * onClick casts target to the type its kind expects, so target and kind must match; any other kind
 * does nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import app.dispatch.DispatchRunnable
import app.remote.RemoteFragment
import com.connectsdk.discovery.DiscoveryManager
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import views.ViewVisibility

/**
 * Click steps of the app under an ad-SDK package name. Kind 2: the picker's refresh
 * icon searches again, shows the searching state, and 3 s later the list or the empty state.
 * Kind 3: the main screen's Remote tab. Kind 4: the remote screen's sale banner closes.
 */
class c_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val activity = target as DevicePickerActivity
                activity.showSearchingState()
                DiscoveryManager.getInstance().start()
                // The delayed step is posted on the activity's lazily created handler; a second
                // tap within 3000 ms posts a second step.
                activity.handler.value.postDelayed(DispatchRunnable(activity, 5), 3000)
            }
            3 -> (target as MainActivity).updateBottomNav()
            4 -> ViewVisibility.hide((target as RemoteFragment).binding.saleLayout)
        }
    }
}
