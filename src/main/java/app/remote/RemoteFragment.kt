/*
 * Runs a TV remote screen: it inflates and binds the layout, wires buttons, the d-pad and a swipe
 * surface to listeners, and sends key names to a remote API through AppHelper. Key presses go
 * through sendWhenWifiReady, sendKey or sendLongPress. The last two send only while
 * AppHelper.notificationShowing is true and otherwise open the connect dialog. Replies land in
 * RemoteCallback or LongPressCallback. A sale banner is shown or hidden from stored purchase flags
 * and a remote config value. onCreateView must set binding before onViewCreated and onResume use
 * it, and tvToken exists only after onViewCreated.
 */
package app.remote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.AppOpenAdManager
import app.bindingdialog.ReconnectDialog
import app.media.TouchpadGestureListener
import app.remote2.ActivityHolder
import app.remote2.AppHelper
import app.remote2.CallbackAdapter
import app.ui.viewbindings.FragmentRemoteBinding
import ads.admob.RemoteConfig
import views.ViewVisibility
import com.airbnb.lottie.LottieAnimationView
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.voice.VoiceActivity
import com.fendalio.stick.tv.remote.control.activities.wifi.WifiActivity
import com.fendalio.stick.tv.remote.control.api.Description
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import com.applovin.impl.mediation.debugger.ui.testmode.c_2
import androidx.viewbinding.ViewBindings
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import request.LongPressArgument
import app.rating.RatingDialog

/**
 * One instance holds the per-screen state below. Listener objects built in onViewCreated receive
 * this instance and call back into its public methods and fields.
 */
class RemoteFragment : Fragment() {

    /**
     * Assigned only in onCreateView, and only when every looked-up view exists. Any access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRemoteBinding

    /**
     * Read once per view creation, whereas sendKey asks AppHelper for a fresh token on every
     * press.
     */
    var tvToken: String? = null
    @JvmField
    var longPressActive = false
    /**
     * Counts sendKey calls on this instance only. It is a plain field, so a new fragment instance
     * starts again at zero.
     */
    var keyPressCount = 0
    @JvmField
    var enabled = false
    @JvmField
    var currentCall: Call<Description>? = null
    @JvmField
    var runnable: Runnable? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // ─── Helpers ─────────────────────────────────────────────────────────────
    fun isTrialActive(): Boolean {
        val prefs = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_MULTI_PROCESS
        )
        if (!prefs.getBoolean("KEY_TRY_ONE_DAY", false)) return false
        val startTime = prefs.getLong("TIME_START_TRY_ONE_DAY", 0L)
        return System.currentTimeMillis() - startTime < 24 * 60 * 60 * 1000
    }

    /**
     * Called from onResume, so the banner is re-evaluated each time the screen comes back, for
     * example after the purchase screen closes.
     */
    fun updateSaleBanner() {
        val purchasePrefs = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_PRIVATE
        )
        // Counts as pro if the purchase flag is set or ads are turned off app-wide.
        val isPro = purchasePrefs.getBoolean("KEY_BUY_IAP", false) || !AppHelper.isAdsEnabled
        // Only the trial flag is checked here, not the 24-hour window of isTrialActive, so a set
        // flag hides the banner even after the window has passed.
        val isTrial = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_MULTI_PROCESS
        ).getBoolean("KEY_TRY_ONE_DAY", false)

        if (isPro || isTrial) {
            ViewVisibility.hide(binding.saleLayout)
            return
        }

        // "1" and "2" play different Lottie animations, and "2" is also scaled to 1.2. "3" shows
        // the static image instead of the animation. Any other value, including an empty one,
        // hides the banner.
        when (RemoteConfig.settingTwentyFour) {
            "1" -> {
                ViewVisibility.show(binding.saleLayout)
                ViewVisibility.show(binding.saleAnimation)
                ViewVisibility.hide(binding.firstImage)
                binding.saleAnimation.setAnimation(R.raw.gif_black)
                binding.saleAnimation.playAnimation()
            }
            "2" -> {
                ViewVisibility.show(binding.saleLayout)
                ViewVisibility.show(binding.saleAnimation)
                ViewVisibility.hide(binding.firstImage)
                binding.saleAnimation.setAnimation(R.raw.gif_christmas)
                binding.saleAnimation.playAnimation()
                binding.saleAnimation.scaleX = 1.2f
                binding.saleAnimation.scaleY = 1.2f
            }
            "3" -> {
                ViewVisibility.show(binding.saleLayout)
                ViewVisibility.hide(binding.saleAnimation)
                ViewVisibility.show(binding.firstImage)
            }
            else -> {
                ViewVisibility.hide(binding.saleLayout)
            }
        }
    }

    /**
     * Checks only whether the Wi-Fi radio is on, not whether it is connected. When it is off, the
     * key is dropped and the Wi-Fi screen opens instead of sending.
     */
    fun sendWhenWifiReady(keyCode: String) {
        val wifiManager = requireContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager.isWifiEnabled) {
            sendKey(keyCode)
        } else {
            val intent = Intent(requireActivity(), WifiActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Returns early when the fragment is detached. The duration travels as a string inside
     * LongPressArgument.
     */
    fun sendLongPress(keyCode: String, seconds: String) {
        val activity = activity ?: return
        if (AppHelper.notificationShowing) {
            // tvToken is filled in onViewCreated, so this call must not run before the view
            // exists. When the API is null, nothing is sent and currentCall becomes null.
            val call = AppHelper.getApi()?.remoteLongPress("0987654321", tvToken!!, keyCode, LongPressArgument(seconds))
            currentCall = call
            call?.enqueue(LongPressCallback())
        } else {
            AppHelper.showConnectDialog(false, activity)
        }
    }

    /**
     * Steps run in this order: count the press, maybe show the rating dialog, vibrate, then send
     * or ask to connect. The send step happens even on the press that opens the dialog.
     */
    fun sendKey(keyCode: String) {
        val activity = activity ?: return

        // The check uses exactly 6, and the count keeps rising past it, so one instance considers
        // the dialog at most once.
        keyPressCount++
        if (keyPressCount == 6) {
            val prefs = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            // The flag defaults to true and is cleared right after showing. The dialog therefore
            // appears once per stored preference, even across new fragment instances.
            if (prefs.getBoolean("KEY_ENABLE_RATE", true)) {
                AppOpenAdManager.getInstance().add(activity.javaClass)
                val config = RatingDialog.Config(activity).apply {
                    sessionThresholdValue = 1
                    dayThresholdValue = 0
                    appName = activity.getString(R.string.app_name)
                    iconResId = R.mipmap.logo_square
                    feedbackEmail = "feedback@mail.example"
                    showLaterButton = true
                    autoDismiss = true
                    laterButtonText = "Maybe Later"
                    dialogStyle = ActivityHolder(activity)
                    dialogTheme = CallbackAdapter(activity, 0)
                    accentColor = R.color.colorPrimary
                }
                RatingDialog(activity, config).show()
                // apply() writes asynchronously, after show() has already returned.
                prefs.edit().putBoolean("KEY_ENABLE_RATE", false).apply()
            }
        }

        AppHelper.vibrateIfEnabled(activity)

        if (AppHelper.notificationShowing) {
            // The token is fetched on each press rather than reusing tvToken.
            val token = AppHelper.getToken(activity)
            val call = AppHelper.getApi()?.remote("0987654321", token, keyCode)
            call?.enqueue(RemoteCallback(activity))
        } else {
            AppHelper.showConnectDialog(false, requireActivity())
        }
    }

    /**
     * Started from the fragment, so request code 111 comes back to this fragment's
     * onActivityResult.
     */
    fun openIap() {
        val intent = Intent(requireActivity(), IAPActivity::class.java)
        startActivityForResult(intent, 111)
    }

    /**
     * Started from the host activity, so request code 109 is delivered to the activity's
     * onActivityResult, not to this fragment.
     */
    fun openVoice() {
        val intent = Intent(requireActivity(), VoiceActivity::class.java)
        requireActivity().startActivityForResult(intent, 109)
    }

    // ─── Fragment Lifecycle ───────────────────────────────────────────────────
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached, so no parent layout params are applied here.
        val view = layoutInflater.inflate(R.layout.fragment_remote, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.btn_back
        // Before each lookup, missingId is set to that view's id. The first null exits the block
        // via return@bind, so the exception below names the first missing view. For example, with
        // btn_ok absent, missingId holds R.id.btn_ok.
        run bind@{
            val btnBack = b_2.a(R.id.btn_back, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_down
            val btnDown = b_2.a(R.id.btn_down, view) as FrameLayout? ?: return@bind
            missingId = R.id.btn_home
            val btnHome = b_2.a(R.id.btn_home, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_keyboard
            val btnKeyboard = b_2.a(R.id.btn_keyboard, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_left
            val btnLeft = b_2.a(R.id.btn_left, view) as FrameLayout? ?: return@bind
            missingId = R.id.btn_menu
            val btnMenu = b_2.a(R.id.btn_menu, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_ok
            val btnOk = b_2.a(R.id.btn_ok, view) as FrameLayout? ?: return@bind
            missingId = R.id.btn_play_pause
            val btnPlayPause = b_2.a(R.id.btn_play_pause, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_power
            val btnPower = b_2.a(R.id.btn_power, view) as ImageButton? ?: return@bind
            missingId = R.id.btn_right
            val btnRight = b_2.a(R.id.btn_right, view) as FrameLayout? ?: return@bind
            missingId = R.id.btnSale
            val btnSale = b_2.a(R.id.btnSale, view) as ImageView? ?: return@bind
            missingId = R.id.btn_touchPad
            val btnTouchPad = b_2.a(R.id.btn_touchPad, view) as AppCompatImageButton? ?: return@bind
            missingId = R.id.btn_up
            val btnUp = b_2.a(R.id.btn_up, view) as FrameLayout? ?: return@bind
            missingId = R.id.btn_Voice
            val btnVoice = b_2.a(R.id.btn_Voice, view) as ImageButton? ?: return@bind
            missingId = R.id.gifSale
            val gifSale = b_2.a(R.id.gifSale, view) as LottieAnimationView? ?: return@bind
            missingId = R.id.ic_close_iap
            val icCloseIap = b_2.a(R.id.ic_close_iap, view) as ImageView? ?: return@bind
            missingId = R.id.ivTouchpad
            val ivTouchpad = b_2.a(R.id.ivTouchpad, view) as AppCompatImageView? ?: return@bind
            missingId = R.id.rl_dpad
            val rlDpad = b_2.a(R.id.rl_dpad, view) as RelativeLayout? ?: return@bind
            missingId = R.id.rlSale
            val rlSale = b_2.a(R.id.rlSale, view) as RelativeLayout? ?: return@bind

            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            val root = view as NestedScrollView
            binding = FragmentRemoteBinding(
                root, btnBack, btnDown, btnHome, btnKeyboard, btnLeft, btnMenu, btnOk,
                btnPlayPause, btnPower, btnRight, btnSale, btnTouchPad, btnUp, btnVoice,
                gifSale, icCloseIap, ivTouchpad, rlDpad, rlSale
            )
            // Leaves onCreateView, so the code after this block runs only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        updateSaleBanner()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached, it returns before any listener is set.
        val activity = activity ?: return

        tvToken = AppHelper.getToken(activity)
        AppHelper.logEvent(activity, "remote_screen")

        binding.powerButton.setOnClickListener(RemoteClickListener(0, activity, this))
        binding.upButton.setOnClickListener(RemoteKeyListener(this, activity))
        binding.leftButton.setOnClickListener(RemoteNavListener(this, activity))
        binding.downButton.setOnClickListener(TouchpadToggleListener(this, activity))
        binding.rightButton.setOnClickListener(RightKeyListener(this, activity))

        // Dpad touch listeners
        val dpadTouchListener = DpadTouchListener(this, 0)
        binding.rightButton.setOnTouchListener(dpadTouchListener)
        binding.leftButton.setOnTouchListener(dpadTouchListener)
        binding.upButton.setOnTouchListener(dpadTouchListener)
        binding.downButton.setOnTouchListener(dpadTouchListener)

        binding.okButton.setOnClickListener(VoiceClickListener(activity, this, 1))
        binding.backKeyButton.setOnClickListener(RemoteKeyListener(2, activity, this))
        binding.homeButton.setOnClickListener(RemoteNavListener(activity, this, 2))
        binding.touchpadButton.setOnClickListener(TouchpadToggleListener(activity, this, 2))
        binding.voiceButton.setOnClickListener(VoiceClickListener(activity, this, 0))
        binding.keyboardButton.setOnClickListener(RemoteKeyListener(0, activity, this))
        binding.playPauseButton.setOnClickListener(RemoteNavListener(activity, this, 0))
        binding.menuButton.setOnClickListener(TouchpadToggleListener(activity, this, 0))
        binding.touchpadImage.setOnTouchListener(SwipeListener(activity, this))
        binding.firstImage.setOnClickListener(RightKeyListener(activity, this))
        binding.saleAnimation.setOnClickListener(RemoteClickListener(1, activity, this))
        binding.secondImage.setOnClickListener(c_2(this, 4))
    }

    // ─── Nested classes ───────────────────────────────────────────────────────
    internal class RemoteCallback(private val activity: FragmentActivity) : Callback<Description> {
        override fun onResponse(call: Call<Description>, response: Response<Description>) {
            val body = response.body()
            // A null body, including any error status, fails this check too, so every non-"OK"
            // reply shows the reconnect dialog, unless the screen has closed meanwhile. Network
            // failures below are only logged.
            if (body?.description != "OK" && !activity.isFinishing && !activity.isDestroyed) {
                ReconnectDialog(activity).show()
            }
        }

        /**
         * Failures produce only a log line and no UI.
         */
        override fun onFailure(call: Call<Description>, t: Throwable) {
            Log.d("CheckResponse", "onResponse: Fail")
        }
    }

    /**
     * Logs the reply's description. A null body logs the text "null", because toString on a
     * nullable value returns that text.
     */
    internal class LongPressCallback : Callback<Description> {
        override fun onResponse(call: Call<Description>, response: Response<Description>) {
            Log.d("CheckTouch ===", response.body()?.description.toString())
        }

        override fun onFailure(call: Call<Description>, t: Throwable) {
            Log.d("CheckResponse", "onResponse: Fail")
        }
    }

    /**
     * Maps each gesture to a key name. Every gesture goes through the Wi-Fi check before sending.
     */
    internal class SwipeListener(
        private val hostActivity: FragmentActivity,
        private val fragment: RemoteFragment
    ) : TouchpadGestureListener(hostActivity) {
        override fun onSwipeLeft() = fragment.sendWhenWifiReady("dpad_left")
        override fun onSwipeRight() = fragment.sendWhenWifiReady("dpad_right")
        override fun onSwipeUp() = fragment.sendWhenWifiReady("dpad_up")
        override fun onSwipeDown() = fragment.sendWhenWifiReady("dpad_down")
        override fun onTap() = fragment.sendWhenWifiReady("select")
    }

    /**
     * These static fields are shared by all instances and live as long as the process, not as long
     * as any one fragment.
     */
    companion object {
        @JvmField
        var sentCharCount = 0

        @JvmField
        var voiceMessage = ""
    }
}

/** Looks up a child view of the inflated layout by id. */
private object b_2 {
    /**
     * Returns null rather than throwing when no child has the id, which lets onCreateView record
     * missingId and stop at the first gap.
     */
    fun a(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
