/*
 * Shows a set of images both as a horizontal thumbnail strip and as a swipeable pager, and both
 * are fed from the shared companion list mediaItems. That list is read in onCreate, so it has to
 * hold the items before the activity is created. An optional "position" intent extra picks the
 * starting page and is also passed to the thumbnail adapter. Between onStart and onStop the
 * activity is registered under one fixed key in CastManager's device-listener and
 * connection-callback maps, and its callback methods do nothing. onResume loads or hides a banner
 * unless ads are removed, then sets the cast icon from AppHelper.isCastConnected.
 */
package com.fendalio.stick.tv.remote.control.activities.cast_control.control

import app.devices.CastImageAdapter
import app.devices.ViewPagerAdapter
import app.ads.AppOpenAdManager
import ads.AdConfig
import ads.admob.AdMobManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.cast.CastManager
import handlers.PageChangeListener
import com.fendalio.stick.tv.remote.control.R
import databinding.ActivityCastControlsImageBinding
import listener.ConnectionCallback
import listener.DeviceListener
import model.MediaItem
import app.remote2.ActionLambda
import app.remote2.AppHelper
import java.util.ArrayList

class CastControlsImageActivity : BaseActivity(), DeviceListener, ConnectionCallback {
    lateinit var binding: ActivityCastControlsImageBinding
    lateinit var adapter: CastImageAdapter
    /**
     * -1 means no position was given, and only values of 0 or more move the pager; for example, an
     * extra of 3 opens the fourth page.
     */
    var startPosition = -1
    var autoScroll = true


    override fun onPositionChanged(position: Long) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCastControlsImageBinding.inflate(layoutInflater)
        setContentView(this.binding.root)
        val it = intent
        if (it != null) {
            // When the extra is absent, the default -1 is kept.
            this.startPosition = it.getIntExtra("position", -1)
        }

        binding.icBack.setOnClickListener { view ->
            finish()
        }

        binding.icStop.setOnClickListener { view ->
            finish()
        }

        // The thumbnail adapter gets the starting position, and its item events go to an
        // ActionLambda built with this activity and 1.
        adapter = CastImageAdapter(startPosition) { ActionLambda(this, 1).invoke(it) }

        binding.rvQueue.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rvQueue.setAdapter(adapter)

        // Both adapters receive the same list, so a thumbnail and its page share the same index.
        adapter.submitList(mediaItems)

        val viewPagerAdapter = ViewPagerAdapter()
        binding.vpImage.setAdapter(viewPagerAdapter)

        viewPagerAdapter.submitList(mediaItems)

        // The listener gets this activity, so page changes can be reported back to it.
        binding.vpImage.registerOnPageChangeCallback(PageChangeListener(this@CastControlsImageActivity))

        // This runs after the pager's list is submitted, so the requested index can exist; with -1
        // the pager stays on the first page.
        if (startPosition >= 0) {
            binding.vpImage.setCurrentItem(startPosition)
        }
        binding.icConnectTv.setOnClickListener {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        }
    }

    override fun onResume() {
        super.onResume()
        if (!AppOpenAdManager.getInstance().adsRemoved) {
            if (AdConfig.bannerFlag == "1") {
                val adUnitId = AdMobManager.bannerHolderPlay
                val frAds = binding.frBanner
                val adBg = binding.view
                AdMobManager.loadBannerAd(this, adUnitId, frAds, adBg)
            } else {
                binding.frBanner.visibility = View.GONE
                binding.view.visibility = View.GONE
            }
        }
        AppOpenAdManager.getInstance().registerActivity(CastControlsImageActivity::class.java)
        // The icon is checked on every resume, so returning from the cast settings screen that
        // icConnectTv opens refreshes it.
        if (AppHelper.isCastConnected) {
            binding.icConnectTv.setImageResource(R.drawable.ic_cast_connected)
        } else {
            binding.icConnectTv.setImageResource(R.drawable.ic_cast_disconnect)
        }
    }

    override fun onStart() {
        super.onStart()
        // The key here must match the one used in onStop, or the entry would stay registered.
        CastManager.getInstance().deviceListeners.put("CastControlsImageActivity", this)
        CastManager.getInstance().connectionCallbacks.put("CastControlsImageActivity", this)
    }

    override fun onStop() {
        // Both registrations are removed before super.onStop, so the activity gets no cast
        // callbacks while stopped.
        CastManager.getInstance().connectionCallbacks.remove("CastControlsImageActivity")
        CastManager.getInstance().deviceListeners.remove("CastControlsImageActivity")
        super.onStop()
    }

    companion object {
        @JvmField var mediaItems: List<MediaItem> = ArrayList()
    }

    override fun onDisconnected() {}
    override fun onDurationChanged(duration: Long) {}
    override fun isConnected() {}
    override fun onStateChanged(state: Int) {}
}
