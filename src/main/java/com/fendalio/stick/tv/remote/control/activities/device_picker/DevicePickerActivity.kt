/*
 * Runs a screen that discovers TVs on the local network with the ConnectSDK DiscoveryManager,
 * lists them through a shared RecyclerView adapter, and connects to one the user picks by sending
 * HTTP requests to the device's IP address. onCreate builds the view binding and starts discovery.
 * It then takes one of two routes: an auto-connect row for a saved device name, or the searching
 * state. Either route is posted to a handler as a delayed step three seconds later. Discovery
 * callbacks fill the device list that the adapter displays. AdMobManager.adsEnabled is shared
 * across the flow as a guard: connectToDevice clears it, and a failed or rejected reply sets it
 * back. onStop cancels pending handler steps and onRestart posts the matching step again.
 */
package com.fendalio.stick.tv.remote.control.activities.device_picker

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.devicepicker.AutoConnectRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.applovin.impl.mediation.debugger.ui.testmode.c_2
import com.applovin.impl.mediation.debugger.ui.testmode.d_2
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.sdk.c0_2
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.api.Api
import com.fendalio.stick.tv.remote.control.api.Description
import com.fendalio.stick.tv.remote.control.api.Device
import ads.admob.AdMobManager
import ads.admob.RemoteConfig
import app.ads.AppOpenAdManager
import app.devicepicker.ActionClickListener
import app.devicepicker.ConnectionListener
import app.devicepicker.DevicePickerClickListener
import app.devicepicker.MainHandlerSupplier
import app.devicepicker.NoOpClickListener
import app.devicepicker.PinLaunchCallback
import app.devicepicker.ScreenFactory
import app.devices.DeviceListAdapter
import app.bindingdialog.DevicePickerSheet
import app.dispatch.ActionDispatchRunnable
import app.remote2.AppHelper
import app.ui.viewbindings.DeviceItemBinding
import app.ui.viewbindings.ActivityDevicePickerBinding
import app.ui.binding.ViewSupplier
import views.ViewVisibility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import base.BaseActivity

/**
 * Registers itself as the DiscoveryManager listener in onCreate and unregisters in onDestroy, so
 * the onDevice callbacks below arrive only between those two calls.
 */
class DevicePickerActivity : BaseActivity(), DiscoveryManagerListener {

    /**
     * Assigned only at the end of the successful binding chain in onCreate, so every other method
     * assumes onCreate has completed without throwing.
     */
    lateinit var binding: ActivityDevicePickerBinding
     /**
      * Created in onCreate over the same devices list instance. Its clickDisabled flag is set on
      * the auto-connect route, and onRestart reads it to decide which delayed step to post again.
      */
     var deviceAdapter: DeviceListAdapter? = null
    /**
     * Reset to false on every onResume. This class does not write it anywhere else.
     */
    var autoConnectChecked = false
    @JvmField
     val devices = ArrayList<ConnectableDevice>()
    /**
     * Filled by onDeviceAdded when a discovered device's friendly name equals the stored
     * auto-connect name. That device is kept out of the visible list.
     */
    var autoConnectDevice: ConnectableDevice? = null
    /**
     * Lazy, so the handler is built on first use in onCreate. The same instance is later inspected
     * and cleared in onStop and reused in onRestart.
     */
    val handler = lazy(MainHandlerSupplier())
    /** Set by onStop when it dropped a delayed step that had not run yet. */
    var stepDropped = false
     /**
      * Receives every discovered device whose service id is "FireTV". Those devices are never
      * added to the visible list.
      */
     val fireTvDevices = ArrayList<ConnectableDevice>()
    @JvmField
    val isCastExtra = lazy(ScreenFactory(this, 0))
    /**
     * Lazy holder for the single connect sheet. showConnectDialog, letUserRetry and onStop all go
     * through the getter below, so they work on the same sheet instance.
     */
    val connectDialogHolder = lazy(ViewSupplier(this, 1))
    /**
     * Casts the lazily created value on every access. The cast only succeeds if the holder yields
     * a DevicePickerSheet.
     */
    val connectDialog: DevicePickerSheet
        get() = connectDialogHolder.value as DevicePickerSheet
    /** Whether the picker was opened for casting (the "isCast" extra). */
    val isCast: Boolean
        get() = isCastExtra.value as Boolean
    companion object {
        @JvmField
        val initialIndex: Int = 0
    }



    /**
     * Shows one of three sale banners chosen by the remote config value, or hides the banner. A
     * stored purchase flag hides it regardless. The purchase button gets its click listener in
     * every case.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setupBanner() {
        val prefs = getSharedPreferences(packageName, MODE_PRIVATE)
        // KEY_BUY_IAP defaults to false, so with no stored value the remote-config choice decides.
        if (!prefs.getBoolean("KEY_BUY_IAP", false)) {
            val saleType = RemoteConfig.bannerSaleType
            when (saleType) {
                "1" -> {
                    ViewVisibility.show(binding.saleBanner)
                    val banner = getDrawable(R.drawable.banner_black)
                    binding.saleBanner.background = banner
                    // Only the "1" banner resizes its container to 82dp converted to pixels. For
                    // example, density 2.0 gives 164 px and density 2.75 gives 225.5, which toInt
                    // truncates to 225. The "2" and "3" banners keep whatever height the layout
                    // already has.
                    val param = binding.saleBanner.layoutParams
                    val density = this.getResources().displayMetrics.density
                    val dpValue = 82f
                    val intValue = (dpValue * density).toInt()
                    param.height = intValue
                    binding.saleBanner.layoutParams = param
                }

                "2" -> {
                    // Unlike "1", this case and "3" only swap the background drawable and leave
                    // layoutParams untouched.
                    ViewVisibility.show(binding.saleBanner)
                    val banner = getDrawable(R.drawable.banner_xmas)
                    binding.saleBanner.background = banner
                }

                "3" -> {
                    ViewVisibility.show(binding.saleBanner)
                    val banner = getDrawable(R.drawable.banner_new_year)
                    binding.saleBanner.background = banner
                }

                else -> {
                    // Any remote value other than "1", "2" or "3", including an empty one, hides
                    // the banner.
                    ViewVisibility.hide(binding.saleBanner)
                }
            }
        }

        else{
            ViewVisibility.hide(binding.saleBanner)
        }
        // Set outside the if/else, so the listener is attached even when the banner is hidden.
        // Calling setupBanner again just replaces it.
        binding.getPurchaseButton.setOnClickListener(DevicePickerClickListener(this, 1))
    }

    /**
     * End state when discovery found nothing: only the no-devices layout is visible. The refresh
     * icon, ad frame, banner and auto-connect row are all hidden.
     */
    fun showNoDevicesState() {
        AppHelper.logEvent(this, "search_TV_unsucesss")
        binding.searchingLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.noDevicesLayout.visibility = View.VISIBLE
        // The native ad frame is hidden here but shown in the searching and device-list states.
        binding.nativeAdFrame.visibility = View.GONE

        binding.refreshIcon.visibility = View.GONE
        binding.includedItem.rootLayout.visibility = View.GONE
        binding.saleBanner.visibility = View.GONE

    }
    /**
     * Shows the found-devices list with the refresh icon and ad frame, and hides the auto-connect
     * row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showDevicesState() {
        AppHelper.logEvent(this, "search_TV_sucesss")
        binding.searchingLayout.visibility = View.GONE
        binding.noDevicesLayout.visibility = View.GONE
        // Makes the frame visible even when loadNativeAd earlier set it to GONE because the remote
        // config turned the ad off.
        binding.nativeAdFrame.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE

        binding.refreshIcon.visibility = View.VISIBLE
        binding.includedItem.rootLayout.visibility = View.GONE
        // Banner visibility is decided by setupBanner, which is why saleBanner is not set here.
        setupBanner()
    }

    /**
     * The initial manual-search state. It shows the searching layout and ad frame and hides the
     * list, the refresh icon, the banner and the auto-connect row.
     */
    fun showSearchingState() {
        ViewVisibility.show(binding.searchingLayout)
        ViewVisibility.show(binding.nativeAdFrame)
        ViewVisibility.hide(binding.recyclerView)
        ViewVisibility.hide(binding.noDevicesLayout)
        ViewVisibility.hide(binding.refreshIcon)
        ViewVisibility.hide(binding.includedItem.rootLayout)
        ViewVisibility.hide(binding.saleBanner)
    }

    /**
     * Writes the device name into the sheet before showing it. After showing, it wires the connect
     * button for this device.
     */
    fun showConnectDialog(device: ConnectableDevice) {
        val connectBinding = connectDialog.getBinding()
        connectBinding.deviceName.text = device.friendlyName
        connectDialog.show()
        val clickBinding = connectDialog.getBinding()
        // setOnClickListener replaces the previous listener, so the button always acts on the
        // device from the latest call, even though the sheet instance is reused.
        clickBinding.connectButton.setOnClickListener(ActionClickListener(this, device, 0))
    }
    /**
     * Loads a native ad only when the remote value is exactly "1". Any other value, including
     * empty, collapses the frame.
     */
    fun loadNativeAd() {
        if (RemoteConfig.nativeDevicePicker == "1") {
            val now = AdMobManager.adsEnabled
            val nativeContainer = binding.nativeAdFrame
            // Shows the ad in the frame from the binding, using the shared home native holder.
            AdMobManager.showNativeAd(this, nativeContainer, AdMobManager.nativeHolderHome)
        } else {
            binding.nativeAdFrame.visibility = View.GONE
        }
    }

    /**
     * Two requests go to the chosen device's IP. The first uses the plain client and its result is
     * ignored. The second uses the HTTPS client and its reply decides whether the connect
     * continues or the user can retry.
     */
    fun connectToDevice(c: ConnectableDevice) {
        // adsEnabled also guards against starting a second connect while one is pending. It is
        // cleared before any request. In this class it is set back to true by a reply other than
        // "OK" and onFailure below, and by onCreate.
        if (!AdMobManager.adsEnabled) {
            return
        }
        AdMobManager.adsEnabled = false
        // The client is initialised for this device's address before the API is created from it,
        // so the request goes to c rather than to a previously chosen device.
        AppHelper.initHttpClient(c.getIpAddress())
        // If castClient is null, no open-TV request is sent and the code moves straight on to the
        // HTTPS request.
        val castApi: Api? = AppHelper.castClient?.create(Api::class.java)
        (if (castApi != null) castApi.openTv()
        else null)?.enqueue(OpenTvCallback())
        // Initialised separately from the client above, and only after the open-TV call has been
        // enqueued. Both clients then point at the same device address.
        AppHelper.initHttpsClient(c.getIpAddress())
        // When getApi returns null, nothing is enqueued and neither callback below runs.
        val api: Api? = AppHelper.getApi()
        (if (api != null) api.pinDisplay("0987654321", Device(c.getFriendlyName()))
        else null)?.enqueue(object : Callback<Description?> {
            // Retrofit delivers this on the main thread on Android. That is why the binding and
            // the dialog button can be touched here without posting.
            override fun onResponse(call: Call<Description?>, response: Response<Description?>) {
                val desc: Description? = response.body()
                // Only a body whose description equals "OK" continues. Any other body, or none,
                // sets adsEnabled back to true and turns the connect button on again, so the user
                // can retry.
                if (desc != null && desc.description == "OK") {
                    val activity: DevicePickerActivity = this@DevicePickerActivity
                    val device: ConnectableDevice = c
                    // runOnUiThread runs the task at once when already on the main thread, so it
                    // executes before the overlay becomes visible on the next line.
                    activity.runOnUiThread(c0_2(5, activity, device))
                    // The overlay has a no-op click listener from onCreate, so it absorbs taps
                    // while the interstitial step is pending. onStop hides it again.
                    activity.binding.blockOverlay.visibility = View.VISIBLE
                    // The interstitial is shown from the select-TV holder. PinLaunchCallback is
                    // handed this activity and device so it can carry the flow on afterwards.
                    AdMobManager.showInterstitialAd(activity, (AdMobManager.interHolderSelectTv), PinLaunchCallback(activity, device), "inter_selectTV_name", true)
                } else {
                    letUserRetry()
                }
            }

            /** Sets adsEnabled back to true and turns the tapped connect button on again. */
            fun letUserRetry() {
                AdMobManager.adsEnabled = true
                connectDialog.getBinding().connectButton.isEnabled = true
                connectDialog.getBinding().connectButton.isClickable = true
            }

            // Network or conversion failures end up here. It does the same reset as a non-OK
            // reply, then shows a toast and logs a connect_fail event.
            override fun onFailure(call: Call<Description?>, t: Throwable) {
                letUserRetry()
                val activity: DevicePickerActivity = this@DevicePickerActivity
                // The 1 passed to makeText is Toast.LENGTH_LONG.
                Toast.makeText(activity, "Request Fail", 1).show()
                AppHelper.logEvent(activity, "connect_fail")
            }
        })
    }

    /**
     * Auto-connect reached the TV with the saved token: the app counts as connected to it, the
     * cast side gets the device, and the remote's notification shows.
     */
    fun launchApp(device: ConnectableDevice) {
        AppHelper.notificationShowing = true
        AppHelper.appName = device.friendlyName
        // Attaches the listener before calling connect, so it can receive the device's connection
        // events.
        device.addListener(ConnectionListener())
        device.connect()
        // Runs after the shared flags and app name are set, so the notify check sees the new
        // device name.
        AppHelper.checkNotifyService(this)
    }

    /**
     * Closes the picker when a launched screen returns RESULT_OK, which is -1, for request code
     * 184. Any other result leaves the picker open.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold. A cancelled result or a different request code is ignored.
        if (requestCode == 184 && resultCode == -1) {
            finish()
        }
    }

    /**
     * Builds the binding by checking each required view by ID and then starts discovery. It
     * chooses between the auto-connect route and the search route, and each route schedules its
     * own delayed step.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.applyTheme(this)
        // Must run before the first DiscoveryManager.getInstance call further down, which needs an
        // initialised manager.
        DiscoveryManager.init(applicationContext)
        // Inflated without a parent, so the root view is attached only later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_device_picker, null, false)
        // i always holds the ID of the view being checked. When a lookup returns null, the chain
        // falls through to the throw at the end with that ID. For example, if btnBack is absent, i
        // was last set to R.id.btnBack and the exception names that resource.
        var i = R.id.anm_no_devices
        if (ViewBindings.findChildViewById<LottieAnimationView?>(view, R.id.anm_no_devices) != null) {
            i = R.id.anm_search
            if (ViewBindings.findChildViewById<LottieAnimationView?>(view, R.id.anm_search) != null) {
                i = R.id.bannerSale
                val bannerSale = ViewBindings.findChildViewById<ConstraintLayout?>(view, R.id.bannerSale)
                if (bannerSale != null) {
                    i = R.id.btnBack
                    val btnBack = ViewBindings.findChildViewById<ImageView?>(view, R.id.btnBack)
                    if (btnBack != null) {
                        i = R.id.btnGetPurchase
                        val btnGetPurchase = ViewBindings.findChildViewById<View?>(view, R.id.btnGetPurchase)
                        if (btnGetPurchase != null) {
                            i = R.id.cl_main
                            if (ViewBindings.findChildViewById<ConstraintLayout?>(view, R.id.cl_main) != null) {
                                i = R.id.cl_no_devices
                                val clNoDevices = ViewBindings.findChildViewById<NestedScrollView?>(view, R.id.cl_no_devices)
                                if (clNoDevices != null) {
                                    i = R.id.cl_searching
                                    val clSearching = ViewBindings.findChildViewById<ConstraintLayout?>(view, R.id.cl_searching)
                                    if (clSearching != null) {
                                        i = R.id.demoDevice2
                                        if (ViewBindings.findChildViewById<ConstraintLayout?>(view, R.id.demoDevice2) != null) {
                                            i = R.id.fl_native
                                            val flNative = ViewBindings.findChildViewById<FrameLayout?>(view, R.id.fl_native)
                                            if (flNative != null) {
                                                i = R.id.imageView3
                                                if (ViewBindings.findChildViewById<ImageView?>(view, R.id.imageView3) != null) {
                                                    i = R.id.iv_refesh
                                                    val ivRefresh = ViewBindings.findChildViewById<AppCompatImageView?>(view, R.id.iv_refesh)
                                                    if (ivRefresh != null) {
                                                        i = R.id.layoutAutoConnect
                                                        val layoutAutoConnect = ViewBindings.findChildViewById<View?>(view, R.id.layoutAutoConnect)
                                                        if (layoutAutoConnect != null) {
                                                            val autoConnectItem = DeviceItemBinding.bind(layoutAutoConnect)
                                                            i = R.id.linearLayoutCompat2
                                                            if (ViewBindings.findChildViewById<LinearLayoutCompat?>(view, R.id.linearLayoutCompat2) != null) {
                                                                i = R.id.ln_tip
                                                                if (ViewBindings.findChildViewById<LinearLayoutCompat?>(view, R.id.ln_tip) != null) {
                                                                    i = R.id.rcv_devices
                                                                    val rcvDevices = ViewBindings.findChildViewById<RecyclerView?>(view, R.id.rcv_devices)
                                                                    if (rcvDevices != null) {
                                                                        i = R.id.rlImgSeacr
                                                                        if (ViewBindings.findChildViewById<RelativeLayout?>(view, R.id.rlImgSeacr) != null) {
                                                                            i = R.id.rl_toolbar
                                                                            if (ViewBindings.findChildViewById<RelativeLayout?>(view, R.id.rl_toolbar) != null) {
                                                                                i = R.id.tv_1
                                                                                if (ViewBindings.findChildViewById<AppCompatTextView?>(view, R.id.tv_1) != null) {
                                                                                    i = R.id.tv_2
                                                                                    if (ViewBindings.findChildViewById<AppCompatTextView?>(view, R.id.tv_2) != null) {
                                                                                        i = R.id.tv_no_device
                                                                                        if (ViewBindings.findChildViewById<AppCompatTextView?>(view, R.id.tv_no_device) != null) {
                                                                                            i = R.id.tv_refesh
                                                                                            val tvRefresh = ViewBindings.findChildViewById<AppCompatTextView?>(view, R.id.tv_refesh)
                                                                                            if (tvRefresh != null) {
                                                                                                i = R.id.tvScanning
                                                                                                if (ViewBindings.findChildViewById<TextView?>(view, R.id.tvScanning) != null) {
                                                                                                    i = R.id.view
                                                                                                    val viewDivider = ViewBindings.findChildViewById<View?>(view, R.id.view)
                                                                                                    if (viewDivider != null) {
                                                                                                        i = R.id.viewBlock
                                                                                                        val viewBlock = ViewBindings.findChildViewById<View?>(view, R.id.viewBlock)
                                                                                                        if (viewBlock != null) {
                                                                                                            // The cast to ConstraintLayout assumes the inflated
                                                                                                            // root of activity_device_picker is a
                                                                                                            // ConstraintLayout. A different root type would
                                                                                                            // throw ClassCastException here.
                                                                                                            this.binding = ActivityDevicePickerBinding(view as ConstraintLayout, clSearching, btnBack, viewBlock, clNoDevices, bannerSale, flNative, ivRefresh, autoConnectItem, rcvDevices, tvRefresh, btnGetPurchase, viewDivider)
                                                                                                            // The root from the binding is set as the content,
                                                                                                            // so the views found above are the ones on screen.
                                                                                                            setContentView(binding.rootLayout)
                                                                                                            // Opens the connect guard for this screen, so the
                                                                                                            // first tap on Connect passes the check in
                                                                                                            // connectToDevice.
                                                                                                            AdMobManager.adsEnabled = true
                                                                                                            AppHelper.logEvent(this, "searching_screen")
                                                                                                            binding.imageView.setOnClickListener(DevicePickerClickListener(this, 0))
                                                                                                            binding.refreshIcon.setOnClickListener(c_2(this, 2))
                                                                                                            binding.refreshText.setOnClickListener(d_2(this, 1))
                                                                                                            // Gives the overlay its own click handler that does
                                                                                                            // nothing, so taps on it do not reach the views
                                                                                                            // behind it.
                                                                                                            binding.blockOverlay.setOnClickListener(NoOpClickListener())

                                                                                                            // The adapter holds the same devices list that the
                                                                                                            // discovery callbacks mutate.
                                                                                                            deviceAdapter = DeviceListAdapter(e_2(this, 3), devices)
                                                                                                            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                                                                                                            binding.recyclerView.setLayoutManager(linearLayoutManager)
                                                                                                            binding.recyclerView.setAdapter(deviceAdapter)
                                                                                                            // Empties the list before discovery starts, so the
                                                                                                            // first callbacks fill a list that starts empty.
                                                                                                            devices.clear()


                                                                                                            // Default device types are registered before pairing
                                                                                                            // is set, the listener added and start called.
                                                                                                            // onDeviceAdded can therefore fire as soon as start
                                                                                                            // runs.
                                                                                                            val manager = DiscoveryManager.getInstance()
                                                                                                            DiscoveryManager.getInstance().registerDefaultDeviceTypes()
                                                                                                            // Pairing level ON is set on the manager before
                                                                                                            // discovery starts.
                                                                                                            manager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
                                                                                                            manager.addListener(this)
                                                                                                            manager.start()

                                                                                                            // Without a purchase, auto-connect is switched off once the use limit is reached.
                                                                                                            var canAutoConnect = true
                                                                                                            val buyIap = getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("KEY_BUY_IAP", false)
                                                                                                            // Without a purchase, the check uses the stored
                                                                                                            // count against openAppLimit. For example, when the
                                                                                                            // count already equals the limit, auto-connect is
                                                                                                            // turned off and the saved device name is cleared
                                                                                                            // before the check below reads AUTO_CONNECT.
                                                                                                            if (!buyIap && AppHelper.getAutoConnectCount(this) >= AppHelper.openAppLimit) {
                                                                                                                canAutoConnect = false
                                                                                                                // Disables auto-connect in storage, so it stays off
                                                                                                                // on later launches too, not just for this one.
                                                                                                                AppHelper.setAutoConnect(this, false)
                                                                                                                AppHelper.setDeviceAutoConnect(this, "")
                                                                                                            }


                                                                                                            // All three conditions are needed: the limit check
                                                                                                            // above, the stored AUTO_CONNECT flag (default
                                                                                                            // false), and AppHelper.isServiceEnabled.
                                                                                                            if (canAutoConnect && getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("AUTO_CONNECT", false) && AppHelper.isServiceEnabled) {
                                                                                                                // Counts this launch as one auto-connect use and
                                                                                                                // saves it with apply, which writes asynchronously.
                                                                                                                // A stored count of 2 becomes 3 and is stored under
                                                                                                                // KEY_COUNT_AUTO_CONNECT.
                                                                                                                val newCount = AppHelper.getAutoConnectCount(this) + 1
                                                                                                                getSharedPreferences(packageName, MODE_PRIVATE).edit().putInt("KEY_COUNT_AUTO_CONNECT", newCount).apply()
                                                                                                                // Blocks taps on listed devices while auto-connect
                                                                                                                // runs. onRestart also reads this flag to post the
                                                                                                                // auto-connect step rather than the search step.
                                                                                                                deviceAdapter?.clickDisabled = true
                                                                                                                setupBanner()
                                                                                                                binding.searchingLayout.visibility = View.GONE
                                                                                                                binding.nativeAdFrame.visibility = View.VISIBLE
                                                                                                                binding.recyclerView.visibility = View.VISIBLE
                                                                                                                binding.noDevicesLayout.visibility = View.GONE
                                                                                                                binding.refreshIcon.visibility = View.GONE
                                                                                                                binding.includedItem.connectingAnimation.visibility = View.VISIBLE
                                                                                                                binding.includedItem.connectedIcon.visibility = View.GONE

                                                                                                                // The auto-connect row shows the connecting
                                                                                                                // animation, hides the connected icon, and uses the
                                                                                                                // saved device name with a fixed TV icon.
                                                                                                                binding.includedItem.tvIcon.setImageResource(R.drawable.ic_tv_auto_connect)
                                                                                                                // getString defaults to an empty string when no name
                                                                                                                // was saved. The row then shows no name and no
                                                                                                                // discovered device will match in onDeviceAdded.
                                                                                                                val deviceName = getSharedPreferences(packageName, MODE_PRIVATE).getString("DEVICE_AUTO_CONNECT", "")
                                                                                                                binding.includedItem.nameText.text = deviceName.toString()
                                                                                                                binding.includedItem.rootLayout.visibility = View.VISIBLE

                                                                                                                // The auto-connect step runs after 3000 ms on the
                                                                                                                // lazy handler. onStop can cancel it, and onRestart
                                                                                                                // posts it again.
                                                                                                                handler.value.postDelayed(AutoConnectRunnable(this, 11), 3000)
                                                                                                            } else{
                                                                                                                // On the search route the auto-connect row is hidden
                                                                                                                // before the searching state is shown.
                                                                                                                binding.includedItem.rootLayout.visibility = View.GONE
                                                                                                                showSearchingState()
                                                                                                                // The search step runs 3000 ms later on the same
                                                                                                                // handler, so onStop cancels it and onRestart posts
                                                                                                                // it again in the same way.
                                                                                                                handler.value.postDelayed(ActionDispatchRunnable(this, 7), 3000)
                                                                                                            }
                                                                                                            // Only the fully bound path returns here. Every
                                                                                                            // missing view reaches the throw below.
                                                                                                            return
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the ID left in i into its resource name for the exception message.
        val resourceName = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each new device goes to exactly one place: the FireTV list, the autoConnectDevice field, or
     * the visible list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Only the visible list is checked for duplicates, and a null device is skipped.
        if (!devices.contains(device) && device != null) {
            // The FireTV check comes first, so a FireTV device whose name matches the saved
            // auto-connect name still goes to fireTvDevices.
            if (device.getServiceId() == "FireTV") {
                fireTvDevices.add(device)
            } else if (getSharedPreferences(packageName, MODE_PRIVATE).getBoolean("AUTO_CONNECT", false) && AppHelper.isServiceEnabled) {
                // The saved auto-connect device is kept aside instead of being listed.
                val deviceName = getSharedPreferences(packageName, MODE_PRIVATE).getString("DEVICE_AUTO_CONNECT", "")
                // The match is an exact, case-sensitive comparison of the friendly name with the
                // stored string.
                if (device.getFriendlyName() == deviceName.toString()) {
                    autoConnectDevice = device
                } else {
                    devices.add(device)
                    deviceAdapter?.notifyDataSetChanged()
                }
            } else {
                devices.add(device)
                deviceAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the device from the visible list only. fireTvDevices and autoConnectDevice are not
     * changed. remove returns false, with no error, when the device is not present.
     */
    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        devices.remove(device)
        deviceAdapter?.notifyDataSetChanged()
    }

    /**
     * Updates from discovery are ignored, so a listed device keeps whatever it showed when it was
     * added.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
    }

    /**
     * Logs the error and shows its message in a long toast. The screen state is not changed.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        Log.e("Discovery Failed", error.toString())
        Toast.makeText(this, error?.message, 1).show()
    }

    public override fun onResume() {
        super.onResume()
        // Coming back to the screen forgets the auto-connect choice of the last Connect tap.
        autoConnectChecked = false
        // Registers this screen as the current one with the app-open ad manager on every resume.
        AppOpenAdManager.getInstance().setCurrent(DevicePickerActivity::class.java)
        // The native ad is reloaded on each resume, but only while no app-open ad is on screen.
        if (!AppOpenAdManager.getInstance().isAdShowing) {
            loadNativeAd()
        }
    }

    public override fun onStop() {
        // Hides the block overlay shown after a successful pin response and re-enables the connect
        // button, so the screen is usable on return.
        binding.blockOverlay.visibility = View.GONE
        val btn = connectDialog.getBinding().connectButton
        btn.isEnabled = true
        val btn2 = connectDialog.getBinding().connectButton
        btn2.isClickable = true
        // Drops the pending delayed tasks so none runs while the activity is stopped.
        // onRestart posts the search or auto-connect step again when one was dropped.
        stepDropped = handler.value.hasMessages(0)
        // Passing null removes every callback and message in this handler's queue, not just the
        // two delayed steps.
        handler.value.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Posts the delayed step again after a stop that cancelled one, with the same 3000 ms delay.
     */
    public override fun onRestart() {
        super.onRestart()
        // stepDropped is not reset here. It keeps its value until the next onStop overwrites it.
        if (stepDropped) {
            // clickDisabled is true only on the auto-connect route, so it picks the auto-connect
            // step. Otherwise the search step is posted.
            handler.value.postDelayed(if (deviceAdapter?.clickDisabled == true) AutoConnectRunnable(this, 11) else ActionDispatchRunnable(this, 7), 3000)
        }
    }

    public override fun onDestroy() {
        // Discovery goes on for the cast side; only this screen stops hearing it.
        DiscoveryManager.getInstance().removeListener(this)
        super.onDestroy()
    }
}
