/*
 * Drives the screen that controls an active cast session. It shows the current item's thumbnail
 * from the shared companion list and index, offers play/pause, stop and 10-second seek buttons,
 * and shows a horizontal playlist only for videos. Between onStart and onStop it registers with
 * CastManager, which pushes playback state, position and duration into it. Position and duration
 * are cached and later read by the seek buttons. When state 4 arrives while the screen is resumed,
 * it casts the next list item, wrapping to the first, and moves the playlist highlight to match.
 */
package com.fendalio.stick.tv.remote.control.activities.cast_control.control

import app.devices.VideoAdapter
import ads.admob.AdMobManager
import ads.admob.RemoteConfig
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.cast.CastManager
import app.cast.LayoutFader
import com.bumptech.glide.Glide
import com.fendalio.stick.tv.remote.control.R
import databinding.CastControlsBinding
import handlers.CastDispatchHandler
import app.mediapicker.onCastIconClick
import listeners.ConnectionCallback
import listeners.DeviceListener
import model.MediaItem
import app.remote2.AppHelper
import app.ads.AppOpenAdManager

class CastControlsActivity : BaseActivity(), DeviceListener, ConnectionCallback, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Assigned in onCreate; callbacks only arrive after the onStart registration, so it is set by
     * then.
     */
    lateinit var binding: CastControlsBinding
    /**
     * Filled in by onDurationChanged and onPositionChanged, in the same unit seek() takes; the
     * buttons step by 10000 of that unit.
     */
    var duration: Long = 0
    var position: Long = 0
    @JvmField var adapter: VideoAdapter? = null
    /**
     * onCreate overwrites this from the "type" extra; a missing extra becomes the string "null",
     * which hides the playlist.
     */
    @JvmField var mediaType: String? = "video"
    override fun onNotify() {
    }

    override fun isConnected() {
    }
    override fun onStateChanged(state: Int) {
        // States 0 and 6 show the pause icon and 2 shows the play icon; states 1 and 5 fade the
        // loader only if it is still visible.
        when (state) {
            0 -> binding.playButton.setImageResource(R.drawable.ic_pause_white_36dp)
            1 -> if (binding.loader.visibility == View.VISIBLE) {
                LayoutFader.fadeOut(binding.loader)
                binding.playButton.setImageResource(R.drawable.ic_pause_white_36dp)
            }
            2 -> binding.playButton.setImageResource(R.drawable.ic_play_arrow_white_36dp)
            // This runs only while resumed and advances with wrap-around: with 3 items, index 2
            // becomes 0 and index 0 becomes 1. The new item is cast along with the whole list, and
            // both the highlight and the thumbnail then follow.
            4 -> if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.playButton.setImageResource(R.drawable.ic_play_arrow_white_36dp)
                currentIndex = if (currentIndex < mediaList!!.size - 1) {
                    currentIndex + 1
                } else {
                    0
                }
                CastManager.getInstance().castMedia(this, mediaList!![currentIndex], mediaList, mediaType, true)
                adapter?.let {
                    it.selectedPosition = currentIndex
                    it.notifyDataSetChanged()
                }
                Glide.with(this).load(mediaList!![currentIndex].url).into(binding.thumbnail)
            }
            5 -> if (binding.loader.visibility == View.VISIBLE) {
                LayoutFader.fadeOut(binding.loader)
            }
            6 -> binding.playButton.setImageResource(R.drawable.ic_pause_white_36dp)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.play -> {
                // When notificationShowing is false, every control except stop opens the connect
                // dialog instead of acting.
                if (AppHelper.notificationShowing) {
                    CastManager.getInstance().togglePause()
                } else {
                    AppHelper.showConnectDialog(true, this)
                }
            }
            R.id.stop -> {
                CastManager.getInstance().stopCast()
                finish()
            }
            R.id.iv_forward_10_sec -> if (AppHelper.notificationShowing) {
                // Seeks forward only if more than 10500 remains. For example, with duration 60000
                // and position 49000 the gap is 11000, so it seeks to 59000; at position 49600 the
                // gap is 10400 and nothing happens.
                if (duration - position > 10500) {
                    val castManager = CastManager.getInstance()
                    castManager.seek(position + 10000)
                }
            } else {
                AppHelper.showConnectDialog(true, this)
            }
            R.id.backward_10_sec -> if (AppHelper.notificationShowing) {
                // Requiring position >= 10000 keeps the target at zero or above; at position 9000
                // the click does nothing.
                if (position >= 10000) {
                    val castManager = CastManager.getInstance()
                    castManager.seek(position - 10000)
                }
            } else {
                AppHelper.showConnectDialog(true, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CastControlsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.stopButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.forward10.setOnClickListener(this)
        binding.backward10.setOnClickListener(this)
        // finish() only schedules closing, so the rest of onCreate still runs.
        if (CastManager.getInstance().currentPlayback == null) {
            finish()
        }
        AppHelper.logEvent(this, "cast_video_control")
        // The catch covers a currentIndex outside the list; the fallback loads a fixed resource id
        // instead.
        try {
            if (mediaList != null) {
                Glide.with(this).load(mediaList!![currentIndex].url).into(binding.thumbnail)
            }
        } catch (e: Exception) {
            Glide.with(this).load(2131231474).into(binding.thumbnail)
        }
        mediaType = this.intent.getStringExtra("type").toString()
        if (mediaType == "video") {
            // The adapter starts with currentIndex as its selection and gets a CastDispatchHandler
            // built from this activity and 0.
            adapter = VideoAdapter(currentIndex, CastDispatchHandler(this, 0))
            adapter!!.submitList(mediaList)
            val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.playlist.setLayoutManager(layoutManager)
            binding.playlist.setAdapter(adapter)
        } else {
            binding.playlist.setVisibility(View.GONE)
        }
        // CastDisconnectListener switches the icon to the disconnected image when the dialog is
        // confirmed.
        binding.connectTvIcon.setOnClickListener { onCastIconClick(this, CastDisconnectListener(this)) }

    }

    class CastDisconnectListener(private val activity: CastControlsActivity) : AppHelper.Callback {
        override fun onConfirm() {
            activity.binding.connectTvIcon.setImageResource(R.drawable.ic_cast_disconnect)

        }
    }

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
    /**
     * This value is cached only for the seek buttons and is not shown on screen.
     */
    override fun onPositionChanged(position: Long) {
        this.position = position
    }

    override fun onDurationChanged(duration: Long) {
        this.duration = duration
    }

    override fun onStart() {
        super.onStart()
        // Both registrations are keyed by the class's simple name; onStop removes them, so no
        // callbacks reach a stopped screen.
        CastManager.getInstance().playbackListeners.put(javaClass.getSimpleName(), this)
        CastManager.getInstance().deviceListeners.put(javaClass.getSimpleName(), this)
    }

    override fun onStop() {
        // The entries are removed before super.onStop, in reverse order of registration.
        CastManager.getInstance().deviceListeners.remove(javaClass.getSimpleName())
        CastManager.getInstance().playbackListeners.remove(javaClass.getSimpleName())
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Premium users skip the banner branch entirely, so the container keeps its layout
        // visibility.
        if (!AppOpenAdManager.getInstance().premium) {
            if (RemoteConfig.castBanner == "1") {
                AdMobManager.loadBannerAd(this, AdMobManager.bannerHolderPlay, binding.bannerContainer, binding.bannerBackground)
            } else {
                binding.bannerContainer.visibility = View.GONE
                binding.bannerBackground.visibility = View.GONE
            }

        }
        AppOpenAdManager.getInstance().register(CastControlsActivity::class.java)
        // currentIndex is shared static state that may have changed while this screen was away, so
        // the highlight is re-synced on every resume.
        adapter?.let {
            it.selectedPosition = currentIndex
            it.notifyDataSetChanged()
        }
        // The cast icon reflects notificationShowing, the same flag that gates the playback
        // buttons.
        if (AppHelper.notificationShowing) {
            binding.connectTvIcon.setImageResource(R.drawable.ic_cast_connected)
        } else {
            binding.connectTvIcon.setImageResource(R.drawable.ic_cast_disconnect)
        }
    }

    companion object {
        /**
         * Shared across instances and expected to be filled before launch; state 4 dereferences it
         * with !!.
         */
        @JvmField var mediaList: ArrayList<MediaItem>? = null
        @JvmField var currentIndex = 0
    }
}
