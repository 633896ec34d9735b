/*
 * Shows the TV's app list as a two-column grid when AppHelper.notificationShowing is true, and a
 * connect prompt otherwise. In the grid case it creates an Api from AppHelper.secureClient and
 * enqueues a getApps call that carries the stored "token" preference. AppListCallback receives the
 * fragment, so the response is handled there. onViewCreated uses the binding that onCreateView
 * sets, which depends on the usual fragment order. The connect label opens the system cast
 * settings in either state.
 */
package com.fendalio.stick.tv.remote.control.activities.main.fragment

import app.devices.ChannelAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.remote.AppListCallback
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.api.Api
import app.ui.viewbindings.FragmentChannelBinding
import app.remote.ChannelCallback
import app.remote2.AppHelper

class ChannelFragment : Fragment() {
    lateinit var binding: FragmentChannelBinding
    /**
     * Stays null unless the grid branch runs.
     */
    var adapter: ChannelAdapter? = null


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val requireContext = requireContext()
        // The event is logged each time the view is created, including when the fragment comes
        // back from the back stack.
        AppHelper.logEvent(requireContext, "channel_screen")
        // The view is not attached to the container; the fragment framework adds the returned root
        // itself.
        val inflate = FragmentChannelBinding.inflate(layoutInflater)
        binding = inflate
        val constraintLayout = inflate.root
        return constraintLayout
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val requireContext = requireContext()
        // An unset flag counts as true, so the image without the _light suffix is used by default.
        if (requireContext.getSharedPreferences(requireContext.packageName, 4).getBoolean("KEY_LIGHT_MODE", true)) {
            binding.noConnectImage.setImageResource(R.drawable.im_channel_no_connect)
        } else {
            binding.noConnectImage.setImageResource(R.drawable.im_channel_no_connect_light)
        }
        if (AppHelper.notificationShowing) {
            this.binding.connectLayout.visibility = View.GONE
            this.binding.topBar.setVisibility(View.GONE)
            this.binding.recyclerView.setVisibility(View.VISIBLE)
            // The progress bar is made visible here, and nothing in this method hides it again.
            this.binding.progressBar.setVisibility(View.VISIBLE)
            // A tap opens the app on the TV.
            this.adapter = ChannelAdapter(ChannelCallback(this, 0))
            val layoutManager = GridLayoutManager(requireContext(), 2)
            binding.recyclerView.setLayoutManager(layoutManager)
            binding.recyclerView.setAdapter(adapter)
            // If secureClient is null, no request is made, so the grid stays empty and the
            // progress bar stays shown.
            val api = AppHelper.secureClient?.create(Api::class.java)
            val apps = if (api != null) {
                val requireActivity = requireActivity()
                val sharedPreferences2 = requireActivity.getSharedPreferences(requireActivity.packageName, 0)
                // The second argument is the stored token, and toString turns the nullable result
                // of getString into a non-null String.
                api.getApps("0987654321", sharedPreferences2.getString("token", "").toString())
            } else {
                null
            }
            // The request runs asynchronously, and AppListCallback receives this fragment.
            apps?.enqueue(AppListCallback(this))
        } else {
            // When not connected, the prompt and top bar are shown and the grid and progress bar
            // are hidden.
            binding.connectLayout.setVisibility(View.VISIBLE)
            binding.topBar.setVisibility(View.VISIBLE)
            binding.recyclerView.setVisibility(View.GONE)
            binding.progressBar.setVisibility(View.GONE)
        }
        // The listener is set outside the branch, so the label works in both states.
        binding.connectLabel.setOnClickListener { view2: View? ->
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        }
    }

}
