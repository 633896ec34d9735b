/*
 * Shows a fixed list of twelve languages in a RecyclerView and saves the user's choice to the
 * package-named SharedPreferences under KEY_LANG, KEY_POSITION and KEY_FLAG. onCreate reads those
 * keys into the fields language, position and flagRes, then builds the list and wires up the
 * buttons. saveLanguageAndNavigate writes the three fields back and picks the next screen. From
 * splash it goes on to intro, IAP or main as RemoteConfig decides; otherwise it restarts
 * MainActivity in a cleared task. Native ads go into binding.container: in onCreate when opened
 * from splash, and in onResume otherwise.
 */
package com.fendalio.stick.tv.remote.control.activities.splash_lang_intro

import app.devices.LanguageAdapter
import app.ads.AppOpenAdManager
import ads.admob.AdMobManager
import ads.admob.RemoteConfig
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.ui.viewbindings.ActivityLanguageBinding
import app.devicepicker.NoOpClickListener
import callbacks.LanguagePickListener
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import app.model.LanguageItem
import app.remote2.AppHelper
import handlers.ClickActionListener

/**
 * Language picker, opened from the splash flow (extra "splash" true) or from inside the app. The
 * layout's saveButton saves the choice and backIcon goes back.
 */
class LanguageActivity : BaseActivity() {

    lateinit var binding: ActivityLanguageBinding
    var adapter: LanguageAdapter? = null
    /**
     * Starts as the English flag and is then replaced in onCreate by the stored KEY_FLAG value.
     */
    var flagRes = R.drawable.flag_en
    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var language: String
    @JvmField
    var position = -1
    @JvmField
    var fromSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        fromSplash = intent.getBooleanExtra("splash", false)

        AppHelper.logEvent(this, "language_screen")

        flagRes =
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getInt("KEY_FLAG", R.drawable.flag_en)
        // Falls back to "en" when no language has been stored yet.
        language = getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString("KEY_LANG", "en")
            .toString()
        // From splash the stored index is ignored and -1 is used. Otherwise the saved KEY_POSITION
        // is used, and its default ZERO is the English row.
        position = if (fromSplash) {
            -1
        } else {
            getSharedPreferences(packageName, MODE_MULTI_PROCESS).getInt("KEY_POSITION", ZERO)
        }

        // The first argument of each item is the drawable resource id of its flag
        val list = mutableListOf<LanguageItem>()
        // The order of this list fixes the meaning of the saved KEY_POSITION: 0 is English and 11
        // is Korean. Reordering or inserting entries makes old saved positions point at other
        // languages.
        list.add(LanguageItem(R.drawable.flag_en, getString(R.string.english), "en"))
        list.add(LanguageItem(R.drawable.flag_hi, getString(R.string.hindi), "hi"))
        list.add(LanguageItem(R.drawable.flag_es, getString(R.string.spanish), "es"))
        list.add(LanguageItem(R.drawable.flag_fr, getString(R.string.french), "fr"))
        list.add(LanguageItem(R.drawable.flag_ar, getString(R.string.arabic), "ar"))
        list.add(LanguageItem(R.drawable.flag_bn, getString(R.string.bengali), "bn"))
        list.add(LanguageItem(R.drawable.flag_ru, getString(R.string.russian), "ru"))
        list.add(LanguageItem(R.drawable.flag_pt, getString(R.string.portuguese), "pt"))
        list.add(LanguageItem(R.drawable.flag_in, getString(R.string.indonesian), "in"))
        list.add(LanguageItem(R.drawable.flag_de, getString(R.string.german), "de"))
        list.add(LanguageItem(R.drawable.flag_it, getString(R.string.italian), "it"))
        list.add(LanguageItem(R.drawable.flag_ko, getString(R.string.korean), "ko"))


        val dialog = LanguagePickListener(this)
        adapter = LanguageAdapter(dialog, this).apply {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
        // Set after the items are filled, so the index refers into this exact list.
        adapter?.selectedIndex = position
        adapter?.notifyDataSetChanged()
        // Setup RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LanguageActivity.adapter
        }


        binding.saveButton.setOnClickListener(ClickActionListener(this, 5))

        // From splash the back arrow is hidden. Otherwise it simply finishes, which returns to the
        // previous screen without saving anything.
        if (fromSplash) {
            binding.backIcon.visibility = View.GONE
        } else {
            binding.backIcon.visibility = View.VISIBLE
            binding.backIcon.setOnClickListener {

                finish()

            }
        }

        // The native ad is handled here only for the splash case; the in-app case is handled in
        // onResume.
        if (fromSplash) {
            if (RemoteConfig.nativeLanguage == "1") {
                AdMobManager.showNativeAdIfAllowed(
                    this,
                    binding.container,
                    AdMobManager.nativeHolderExit
                )
            } else {
                binding.container.visibility = View.GONE
            }
        }

        // The interstitial is loaded whenever the flag is "1", whether or not the screen was
        // opened from splash.
        if (RemoteConfig.interLanguage == "1") {
            AdMobManager.loadInterstitialAd(this, AdMobManager.interHolderPlay)
        }

        binding.divider.setOnClickListener(NoOpClickListener())

    }


    /**
     * Save language, position, and flag to SharedPreferences and navigate to the next screen.
     */
    @SuppressLint("UseKtx")
    fun saveLanguageAndNavigate() {

        // Each key is written by its own apply(), so the writes are asynchronous. The values
        // stored are whatever language, position and flagRes hold at the moment of the call.
        getSharedPreferences(packageName, MODE_MULTI_PROCESS)
            .edit().putString("KEY_LANG", language).apply()

        getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit().putInt("KEY_POSITION", position)
            .apply()

        getSharedPreferences(packageName, MODE_MULTI_PROCESS).edit().putInt("KEY_FLAG", flagRes).apply()

        // This follows the same order of checks that SplashActivity.navigateNext uses after its
        // language step: intro first, then IAP, then main.
        if (fromSplash) {
            if (RemoteConfig.showIntro == "1") {
                startActivity(Intent(this, IntroActivity::class.java).putExtra("splash", true))
                finish()
            } else if (RemoteConfig.showIap == "1") {
                startActivity(Intent(this, IAPActivity::class.java).putExtra("fromIntro", true))
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java).putExtra("fromIntro", true))
                finish()
            }

        } else {
            // NEW_TASK with CLEAR_TASK destroys every activity in the task, this one included.
            // That is why no finish() call is needed on this path.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
        }

    }


    override fun onResume() {
        super.onResume()
        AppOpenAdManager.getInstance().push(LanguageActivity::class.java)
        // No native ad is shown while AppOpenAdManager reports an ad on screen.
        if (!AppOpenAdManager.getInstance().adShowing && !intent.getBooleanExtra(
                "splash",
                false
            )
        ) {
            // This is reached only when the screen was not opened from splash. It can run again on
            // every resume, while the splash case runs once in onCreate.
            if (RemoteConfig.nativeLanguage == "1") {
                AdMobManager.showNativeAd(this, binding.container, AdMobManager.nativeHolderExit)
            } else {
                binding.container.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Default row index used when no KEY_POSITION has been stored.
         */
        const val ZERO = 0
    }


}
