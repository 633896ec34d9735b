/*
 * onCreate sets the content from the lazy binding and records the Wi-Fi state in the companion. It
 * then builds a two-page pager whose tab buttons only switch pages; the back icon finishes the
 * screen.
 */
package com.fendalio.stick.tv.remote.control.activities.mirroring

import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.meldera.MiracastGuideFragment
import app.meldera.WebMirroringFragment
import app.ui.binding.ViewBindingLambda
import app.ui.viewbindings.ActivityMirroringBinding
import base.BaseActivity

/** The mirroring screen: two tabs, the Miracast guide and web mirroring, which it opens on. */
class MirroringActivity : BaseActivity() {
    /**
     * Lazy: the binding is created on the first read of binding, which is setContentView in
     * onCreate.
     */
    val bindingHolder = lazy(ViewBindingLambda(this, 0))
    val binding: ActivityMirroringBinding
        get() = bindingHolder.value as ActivityMirroringBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Read once per onCreate into a companion field shared by all instances; Wi-Fi turned off
        // later leaves it true until a screen is created again.
        wifiEnabled = (applicationContext.getSystemService(WIFI_SERVICE) as WifiManager).isWifiEnabled
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the guide and any other position is web mirroring; a new fragment is
            // created each time the adapter asks.
            override fun createFragment(position: Int): Fragment = if (position == 0) MiracastGuideFragment() else WebMirroringFragment()
        }
        // false skips the page animation, so the screen shows web mirroring straight away.
        binding.viewPager.setCurrentItem(1, false)
        binding.miracastTab.setOnClickListener { binding.viewPager.currentItem = 0 }
        binding.webTab.setOnClickListener { binding.viewPager.currentItem = 1 }
        binding.backIcon.setOnClickListener { finish() }
    }

    companion object {
        /** Whether Wi-Fi was on when the screen opened; the mirroring button needs it. */
        @JvmField
        var wifiEnabled = false
        @JvmField
        var flag = false
    }
}
