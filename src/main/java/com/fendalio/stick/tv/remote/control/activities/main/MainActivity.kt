/*
 * Hosts the main screen: a bottom bar of four tabs that swap fragments into R.id.container, a
 * header with connection and premium state, and a banner area. onCreate sets the theme from shared
 * preferences before super.onCreate, inflates the binding, wires the click listeners, shows the
 * Remote tab, copies numeric limits from RemoteConfig into AppHelper and preloads interstitials.
 * onResume rebuilds the banner, connection header and premium badge each time the screen comes
 * back to the front. A voice search result arrives in onActivityResult and is sent one character
 * at a time by sendVoiceSearchChunk, whose progress lives in RemoteFragment's shared voiceMessage
 * and sentCharCount. Permission results either open an image or video picker or show a dialog that
 * leads to system settings.
 */
package com.fendalio.stick.tv.remote.control.activities.main

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.remote.RemoteFragment

import com.facebook.shimmer.ShimmerFrameLayout
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.ImagePickerActivity
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.VideoPickerActivity
import com.fendalio.stick.tv.remote.control.api.Api
import com.fendalio.stick.tv.remote.control.api.Description
import com.fendalio.stick.tv.remote.control.api.Text
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ads.admob.AdMobManager
import ads.admob.BannerAdListener
import ads.admob.RemoteConfig

import app.ads.AppOpenAdManager
import app.ads.AdCallbacks
import app.ads.BannerAdListener as BannerLoadListener

import app.bindingdialog.UpdateVersionDialog
import app.billing.blackfriday.BlackFridayDialog
import app.main.listeners.AppSettingsDialogListener
import app.main.listeners.AppSettingsPermissionListener
import app.main.listeners.MainClickListener
import app.main.listeners.SettingsClickListener
import app.ui.viewbindings.ActivityMainBinding

import app.ads.holder.BannerAdView

import billing.ChristmasSaleDialog
import connection.NewYearSaleDialog

import app.remote2.AppHelper
import base.BaseActivity

/**
 * Every method that touches views goes through the lateinit binding, which is set in onCreate, so
 * none of them may run before onCreate.
 */
class MainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Replaces whatever fragment is in R.id.container without adding to the back stack, so Back
     * does not step through earlier tabs. commit() schedules the change rather than running it at
     * once, and calling it after the activity has saved its state throws IllegalStateException.
     */
    fun  replaceFragment(fragment: Fragment) {
        val fragments = supportFragmentManager
        val fragmentTransaction = fragments.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        fragmentTransaction.commit()
    }

    /**
     * Shows a new RemoteFragment, gives Remote the selected look and the other three the
     * unselected look, which gives the same result as showTab(0, RemoteFragment()). onCreate calls
     * it to set the starting tab.
     */
    fun  updateBottomNav() {
        replaceFragment(RemoteFragment())
        binding.btnRemote.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bottomNavSelected
            )
        )
        binding.tvRemote.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.textNavSelected
            )
        )
        // A selected tab shows its top icon and hides its top line; each unselected tab below does
        // the opposite.
        binding.icTopRemote.visibility = View.VISIBLE
        binding.lineTopRemote.visibility = View.GONE
        binding.btnChannel.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bottomNavUnselected
            )
        )
        binding.tvChannel.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.textNavUnselect
            )
        )
        binding.icTopChannel.visibility = View.GONE
        binding.lineTopChannel.visibility = View.VISIBLE
        binding.btnCast.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bottomNavUnselected
            )
        )
        binding.tvCast.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.textNavUnselect
            )
        )
        binding.icTopCast.visibility = View.GONE
        binding.lineTopCast.visibility = View.VISIBLE
        binding.btnMirroring.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.bottomNavUnselected
            )
        )
        binding.tvMirroring.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.textNavUnselect
            )
        )
        binding.icTopMirroring.visibility = View.GONE
        binding.lineTopMirroring.visibility = View.VISIBLE

    }

    /**
     * Shows a tab's screen and gives that tab the selected look, the others the unselected one
     * (0 Remote, 1 Channel, 2 Cast, 3 Mirroring).
     */
    fun showTab(index: Int, fragment: Fragment) {
        replaceFragment(fragment)
        // The four lists share one order, so position i in each belongs to the same tab. An index
        // outside 0..3 still shows the fragment but leaves all four tabs unselected, for example
        // showTab(4, f).
        val tabs = listOf(binding.btnRemote, binding.btnChannel, binding.btnCast, binding.btnMirroring)
        val texts = listOf(binding.tvRemote, binding.tvChannel, binding.tvCast, binding.tvMirroring)
        val icons = listOf(binding.icTopRemote, binding.icTopChannel, binding.icTopCast, binding.icTopMirroring)
        val lines = listOf(binding.lineTopRemote, binding.lineTopChannel, binding.lineTopCast, binding.lineTopMirroring)
        for (i in tabs.indices) {
            val selected = i == index
            tabs[i].setBackgroundColor(ContextCompat.getColor(this, if (selected) R.color.bottomNavSelected else R.color.bottomNavUnselected))
            texts[i].setTextColor(ContextCompat.getColor(this, if (selected) R.color.textNavSelected else R.color.textNavUnselect))
            icons[i].visibility = if (selected) View.VISIBLE else View.GONE
            lines[i].visibility = if (selected) View.GONE else View.VISIBLE
        }
    }

    // Sends the recognized text one character per request, moving on after each response
    fun  sendVoiceSearchChunk() {
        // Sends one character of voiceMessage per request; the response callback advances
        // sentCharCount and calls this method again, so characters go out strictly in order. For
        // "tv", "t" is sent, then "v", then success is logged. An empty message logs success at
        // once.
        val message = RemoteFragment.voiceMessage
        if (RemoteFragment.sentCharCount < RemoteFragment.voiceMessage.length) {
            // When secureClient is null nothing is sent and no event is logged, because the return
            // below is reached either way.
            if (AppHelper.secureClient?.create(Api::class.java) != null) {
                val api = AppHelper.secureClient?.create(Api::class.java)
                // The token is read from the app's shared preferences on each call, and each
                // request carries only the single character at position sentCharCount.
                api!!.text(
                    "0987654321",
                    getSharedPreferences(packageName, 0).getString("token", "").toString(),
                    Text(
                        RemoteFragment.voiceMessage[RemoteFragment.sentCharCount].toString(),
                    )
                ).enqueue(object : Callback<Description> {
                    override fun onResponse(call: Call<Description>, response: Response<Description>) {
                        // Retrofit calls onResponse for any HTTP reply, error codes included, so
                        // every reply advances to the next character.
                        // A newer message has started its own chain, so this one ends.
                        if (message !== RemoteFragment.voiceMessage) return
                        RemoteFragment.sentCharCount++
                        sendVoiceSearchChunk()
                    }

                    override fun onFailure(call: Call<Description>, t: Throwable) {
                        // On a transport failure sentCharCount is not advanced and nothing is
                        // retried, so the rest of the message is not sent.
                        AppHelper.logEvent(this@MainActivity, "send_text_voice_search_fail")
                    }
                })
            }
            // Returning here means the success event is logged only by the call that finds
            // sentCharCount at the message length, which is the call made from the last
            // onResponse.
            return
        }
        AppHelper.logEvent(this, "send_text_voice_search_success")
    }

    /**
     * The positive button (-1 is DialogInterface.BUTTON_POSITIVE) hands both the dialog and this
     * activity to AppSettingsDialogListener. The image and video permission branches show this
     * dialog when their request comes back denied or empty.
     */
    fun  showPermissionDialog() {
        val builder: AlertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
        builder.setTitle("Grant Permission")
        builder.setMessage("Please grant all permissions to access additional functionality.")
        builder.setButton(
            -1,
            "Go to setting",
            AppSettingsDialogListener(builder, this@MainActivity)
        )
        builder.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code -1 is Activity.RESULT_OK. Storing a new string in voiceMessage is what makes
        // the identity check in any older chain's onResponse fail, and resetting the counter to 0
        // makes the new chain start at the first character.
        if (requestCode == 109 && resultCode == -1 && data != null) {
            RemoteFragment.voiceMessage = data.getStringExtra("result").toString()
            RemoteFragment.sentCharCount = 0
            sendVoiceSearchChunk()
        }
        // Result code 0 is Activity.RESULT_CANCELED. settingTwentyFour selects the sale dialog
        // with "1", "2" or "3"; any other value shows nothing.
        if (requestCode == 8386 && resultCode == 0 && RemoteConfig.settingTwentyFour != "0") {
            when (RemoteConfig.settingTwentyFour) {
                "1" -> {
                    BlackFridayDialog(this).show()
                }

                "2" -> {
                    ChristmasSaleDialog(this).show()
                }

                "3" -> {
                    NewYearSaleDialog(this).show()
                }
            }
        }
    }

    /**
     * Set in onCreate right after super.onCreate and used for every view access in this class.
     */
    lateinit var binding: ActivityMainBinding

    public override  fun  onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views use it. A missing KEY_LIGHT_MODE counts as true and gives Theme_FireTV; only a
        // stored false selects Theme_AppThemeLight.
        if (!getSharedPreferences(
                packageName,
                MODE_MULTI_PROCESS
            ).getBoolean("KEY_LIGHT_MODE", true)
        ) {
            setTheme(R.style.Theme_AppThemeLight)
        } else {
            setTheme(R.style.Theme_FireTV)
        }
        Log.d("CheckLifeCircle", "onCreate: ")
        super.onCreate(savedInstanceState)
        // Initialize binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdMobManager.adsEnabled = true
        // A TextView marquee runs only while the view is selected or focused, so marking each tab
        // label selected lets it scroll if its layout enables marquee.
        binding.tvRemote.setSelected(true)
        binding.tvChannel.setSelected(true)
        binding.tvMirroring.setSelected(true)
        binding.tvCast.setSelected(true)

        binding.lnDeviceName.setOnClickListener(MainClickListener(this, 0))
        binding.ivSetting.setOnClickListener(SettingsClickListener(this, 0))
        binding.btnRemote.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 3))
        binding.btnChannel.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 2))
        binding.btnCast.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 2))
        binding.btnMirroring.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 3))
        binding.imgPremiunNo.setOnClickListener(MainClickListener(this, 1))
        binding.imgPremiunYes.setOnClickListener(SettingsClickListener(this, 1))
        // Called after the listeners are set, so every run of onCreate ends up showing the Remote
        // tab, whatever fragment was there before.
        updateBottomNav()

        // A value of "0" skips the check. Otherwise the string is parsed and compared with 154; a
        // non-numeric value throws NumberFormatException, which is swallowed, so no dialog
        // appears.
        if (RemoteConfig.latestVersionCode != "0") {
            try {
                if (154 < RemoteConfig.latestVersionCode.toInt()) {
                    UpdateVersionDialog(this).show()
                }
            } catch (ex: Exception) {
            }
        }

        // Each limit below follows the same pattern: parse the RemoteConfig string, and on any
        // parse failure fall back to a fixed default. For example, a settingFourteen of "abc"
        // gives autoConnectLimit 2.
        try {
            AppHelper.autoConnectLimit = RemoteConfig.settingFourteen.toInt()
        } catch (ex: Exception) {
            AppHelper.autoConnectLimit = 2
        }

        try {
            AppHelper.backClickLimit = RemoteConfig.settingFifteen.toInt()
        } catch (ex: Exception) {
            AppHelper.backClickLimit = 1
        }

        try {
            AppHelper.homeClickLimit = RemoteConfig.settingSixteen.toInt()
        } catch (ex: Exception) {
            AppHelper.homeClickLimit = 1
        }

        try {
            AppHelper.leftRightClickLimit = RemoteConfig.settingTwentyOne.toInt()
        } catch (ex: Exception) {
            AppHelper.leftRightClickLimit = 6
        }

        try {
            AppHelper.openAppLimit = RemoteConfig.settingTwentyTwo.toInt()
        } catch (ex: Exception) {
            AppHelper.openAppLimit = 2
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. A check result other than 0
        // (PackageManager.PERMISSION_GRANTED) triggers the request, and request code 100 is
        // handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != 0
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.POST_NOTIFICATIONS
                ), 100
            )
        }

        // An interval of "0" skips preloading that interstitial. Any other string loads it,
        // whether or not it is numeric.
        if (RemoteConfig.interCounterOneInterval != "0") {
            AdMobManager.loadInterstitialAd(
                this,
                AdMobManager.interHolderCounterOne
            )
        }
        if (RemoteConfig.interCounterTwoInterval != "0") {
            AdMobManager.loadInterstitialAd(
                this,
                AdMobManager.interHolderCounterTwo
            )
        }
    }

    override  fun  onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request 100 the current permission state is read rather than grantResults. A result
        // of -1 (PERMISSION_DENIED) shows a dialog whose positive button uses
        // AppSettingsPermissionListener instead of the listener in showPermissionDialog.
        if (requestCode == 100 && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == -1
        ) {
            val builder: AlertDialog = AlertDialog.Builder(this, R.style.AlertDialog).create()
            builder.setTitle("Grant Permission")
            builder.setMessage("Please grant all permissions to access additional functionality.")
            builder.setButton(
                -1,
                "Go to setting",
                AppSettingsPermissionListener(builder, this)
            )
            builder.show()
        }
        // Codes 101 and 1001 open the image picker and 102 and 1002 the video picker, both with
        // request code 111. An empty grantResults, as when the request is interrupted, counts as a
        // denial. Only the first result is checked, so the picker opens whenever the first
        // requested permission was granted.
        if (requestCode == 101 || requestCode == 1001) {
            if (grantResults.size == 0 || grantResults[0] != 0) {
                showPermissionDialog()
            } else {
                startActivityForResult(
                    Intent(this, ImagePickerActivity::class.java),
                    111
                )
            }
        }
        if (requestCode == 102 || requestCode == 1002) {
            if (grantResults.size == 0 || grantResults[0] != 0) {
                showPermissionDialog()
            } else {
                startActivityForResult(
                    Intent(this, VideoPickerActivity::class.java),
                    111
                )
            }
        }
    }

    override  fun  onResume() {
        super.onResume()
        Log.d("CheckLifeCircle", "onResume: ")
        // AppOpenAdManager is told MainActivity is in front on every resume, before the isShowing
        // check below reads its state.
        AppOpenAdManager.instance().track(MainActivity::class.java)
        // No banner work is done while AppOpenAdManager reports isShowing, so the banner area keeps
        // its previous state.
        if (!AppOpenAdManager.instance().isShowing) {
            // homeBannerType selects the banner path: "1" builds a fresh AdView in this method,
            // "2" passes the shared holder to AdMobManager.loadBannerAd, and any other value hides
            // the container and the divider.
            if (RemoteConfig.homeBannerType == "1") {
                var adUnitId = AdMobManager.homeBannerAdUnitId
                val frBanner = binding.frBanner
                val viewDivider = binding.view
                // When KEY_BUY_IAP is true, no banner is built. Otherwise isAdsAllowed decides,
                // and it is checked again together with isBannerEnabled just below.
                if (getSharedPreferences(
                        packageName,
                        MODE_PRIVATE
                    ).getBoolean("KEY_BUY_IAP", false)
                ) {
                    frBanner.visibility = View.GONE
                    viewDivider.visibility = View.GONE
                } else if (AdCallbacks.isAdsAllowed(this)) {

                    val bannerListener = BannerAdListener(frBanner, viewDivider)
                    if (AdCallbacks.isBannerEnabled && AdCallbacks.isAdsAllowed(this)) {
                        val adView = AdView(this)
                        // In test mode the configured unit id is replaced by the test banner id
                        // from resources.
                        if (AdCallbacks.isTestMode) {
                            adUnitId = (getString(R.string.test_ads_admob_banner_id))
                        }

                        adView.adUnitId = adUnitId
                        adView.setAdSize(AdCallbacks.getAdSize(this))

                        val loadingView: View =
                            layoutInflater.inflate(
                                R.layout.layoutbanner_loading,
                                null,
                                false
                            )
                        // An AdView left at index 1 by an earlier resume is destroyed before the
                        // container is cleared. The loading view then goes at index 0 and the new
                        // ad at index 1. Any exception here is ignored, and setup continues.
                        try {
                            (frBanner.getChildAt(1) as? AdView)?.destroy()
                            frBanner.removeAllViews()
                            frBanner.addView(loadingView, 0)
                            frBanner.addView(adView, 1)
                        } catch (e: Exception) {
                        }

                        // The shimmer view is kept in a shared field on AdCallbacks. If
                        // shimmer_view_container is missing from the loading layout, the field is
                        // null and no shimmer starts.
                        AdCallbacks.shimmerView =
                            loadingView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        if (AdCallbacks.shimmerView != null) {
                            AdCallbacks.shimmerView!!.startShimmer()
                        }
                        adView.setOnPaidEventListener(com.applovin.impl.AdEventListener(4, bannerListener, adView))
                        adView.adListener = BannerLoadListener(
                            frBanner,
                            loadingView,
                            bannerListener
                        )
                        // With no shared AdRequest, loadAd is never called and the loading view
                        // stays in the container.
                        val adRequest: AdRequest? = AdCallbacks.adRequest
                        if (adRequest != null) {
                            adView.loadAd(adRequest)
                        }
                        Log.e(" Admod", "loadAdBanner")
                    } else {
                        // Only the container is hidden in this branch; the divider's visibility is
                        // not changed here, and the listener holding it is told of the failure
                        // with the reason "None Show".
                        frBanner.visibility = View.GONE
                        bannerListener.onFailed("None Show")
                    }

                } else {
                    frBanner.visibility = View.GONE
                    viewDivider.visibility = View.GONE
                }
            } else if (RemoteConfig.homeBannerType == "2") {
                val bannerAdView: BannerAdView = AdMobManager.bannerHolderMain
                val frBanner = binding.frBanner
                val viewDivider = binding.view
                AdMobManager.loadBannerAd(
                    this,
                    bannerAdView,
                    frBanner,
                    viewDivider
                )
            } else {
                val frBanner = binding.frBanner
                frBanner.visibility = View.GONE
                val viewDivider = binding.view
                viewDivider.visibility = View.GONE
            }
        }
        // When notificationShowing is true the header shows the connected icon and
        // AppHelper.appName; otherwise it shows the no-connection icon and string.
        if (AppHelper.notificationShowing) {
            binding.ivConnectStatus.setImageResource(R.drawable.ic_connected)
            binding.tvDeviceName.text = AppHelper.appName
        } else {
            binding.ivConnectStatus.setImageResource(R.drawable.ic_no_connect)
            binding.tvDeviceName.text = getString(R.string.no_device_connected)
        }
        // This check runs after every banner path above, so for a buyer the banner and divider end
        // this method hidden whichever path ran, and the premium badge switches to its bought
        // state.
        if (getSharedPreferences(packageName, MODE_PRIVATE).getBoolean(
                "KEY_BUY_IAP",
                false
            )
        ) {
            binding.imgPremiunNo.visibility = View.GONE
            binding.imgPremiunYes.visibility = View.VISIBLE
            val frBanner = binding.frBanner
            frBanner.visibility = View.GONE
            val viewDivider = binding.view
            viewDivider.visibility = View.GONE
        } else {
            binding.imgPremiunNo.visibility = View.VISIBLE
            binding.imgPremiunYes.visibility = View.GONE
        }
        // KEY_CLICK_MIRRORING defaults to true, so the "new" marker stays visible until false is
        // stored under that key.
        if (getSharedPreferences(
                packageName,
                MODE_PRIVATE
            ).getBoolean(
                "KEY_CLICK_MIRRORING",
                true
            )
        ) {
            binding.gifNew.visibility = View.VISIBLE
        } else {
            binding.gifNew.visibility = View.GONE
        }
        // From API 34 the Cast tab button is hidden on every resume; on lower versions it is made
        // visible again.
        if (Build.VERSION.SDK_INT >= 34) {
            binding.btnCast.visibility = View.GONE
        } else {
            binding.btnCast.visibility = View.VISIBLE
        }
    }

    override  fun  onStart() {
        super.onStart()
        Log.d("CheckLifeCircle", "onStart: ")
    }
}
