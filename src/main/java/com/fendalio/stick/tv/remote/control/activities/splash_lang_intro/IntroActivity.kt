/*
 * Runs a three-page onboarding pager with a dots indicator, logs an analytics event per page and
 * manages one shared native ad banner. onCreate loads the ad into the banner once, and only if any
 * of the three remote settings is "1", ads are allowed and "KEY_BUY_IAP" is not set. After that,
 * each page only toggles the banner's visibility according to its own setting. Back steps to the
 * previous page before leaving the screen, and the next button is throttled before it invokes
 * ActionLambda.
 */
package com.fendalio.stick.tv.remote.control.activities.splash_lang_intro

import app.ads.AdCallbacks
import ads.AdConfig
import ads.admob.NativeAdListener
import ads.admob.RemoteConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.intro.ui.IntroOneFragment
import app.intro.ui.IntroThreeFragment
import app.intro.ui.IntroTwoFragment
import com.jakewharton.rxbinding4.view.clicks
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import app.ui.viewbindings.ActivityIntroBinding
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Consumer
import app.remote2.ActionLambda
import app.remote2.AppHelper

class IntroActivity : AppCompatActivity() {
    lateinit var binding: ActivityIntroBinding

    /**
     * On the first page the default back handling runs; on any later page it moves one page back
     * instead.
     */
    override fun onBackPressed() {
        if (binding.viewPager.getCurrentItem() > 0) binding.viewPager.setCurrentItem(
            binding.viewPager.getCurrentItem() - 1
        )
        else super.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppHelper.logEvent(this, "intro_1_screen")
        val adapter = IntroPagerAdapter(supportFragmentManager)
        binding.viewPager.setAdapter(adapter)
        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        // throttleFirst drops clicks that arrive within 100 ms of an accepted one, so a quick
        // double tap triggers the action only once.
        binding.btnNext.clicks()
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { ActionLambda(this, 2).invoke(Unit) })
        if (RemoteConfig.settingFour == "1"
            || RemoteConfig.settingFive == "1"
            || RemoteConfig.settingSix == "1"
        ) {
            val nativeHolderList = AdConfig.introNativeAd
            // An ad is requested only when at least one page could display it; otherwise the
            // banner is not touched by this block.
            if (!AdCallbacks.canShowAds(this)) {
                binding.frBanner.setVisibility(View.GONE)
            } else {
                val sp = getSharedPreferences(packageName, Context.MODE_PRIVATE)
                if (sp.getBoolean("KEY_BUY_IAP", false)) binding.frBanner.setVisibility(
                    View.GONE
                )
                else AdCallbacks.showNativeAd(
                    this,
                    binding.frBanner,
                    NativeAdListener(binding.frBanner),
                    nativeHolderList,
                )
            }
        }
        // This runs after the loading block and decides the first page's visibility from
        // settingFour and canShowAds alone. For example, with settingFour "0" and settingFive "1",
        // the ad is loaded but stays hidden until page 1 is selected.
        if (RemoteConfig.settingFour == "1"
            && AdCallbacks.canShowAds(this)
        ) binding.frBanner.setVisibility(View.VISIBLE)
        else binding.frBanner.setVisibility(View.GONE)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The flags are reapplied on every focus change because the system can clear them, for
        // example after a dialog or the system bars take focus.
        super.onWindowFocusChanged(hasFocus)
        // Sticky immersive full screen
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * The non-null assertion throws if a null manager is passed. Since getCount returns 3,
     * positions run from 0 to 2 and the else branch serves position 2.
     */
    class IntroPagerAdapter(
        fragmentManager: FragmentManager?
    ) : FragmentPagerAdapter(fragmentManager!!) {
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> IntroOneFragment()
            1 -> IntroTwoFragment()
            else -> IntroThreeFragment()
        }

        override fun getCount(): Int {
            return 3
        }
    }

    /**
     * This is initialized during construction, before onCreate registers it, so the listener
     * exists when it is added. As an inner class it can reach the activity's binding.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = PageChangeListener()
    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Positions 0, 1 and 2 map to settingFour, settingFive and settingSix respectively. Each
        // branch re-checks canShowAds at the moment the page is selected.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    AppHelper.logEvent(this@IntroActivity, "intro_1_screen")
                    if (RemoteConfig.settingFour == "1"
                        && AdCallbacks.canShowAds(this@IntroActivity)
                    ) binding.frBanner.setVisibility(View.VISIBLE)
                    else binding.frBanner.setVisibility(View.GONE)
                }

                1 -> {
                    AppHelper.logEvent(this@IntroActivity, "intro_2_screen")
                    if (RemoteConfig.settingFive == "1"
                        && AdCallbacks.canShowAds(this@IntroActivity)
                    ) binding.frBanner.setVisibility(View.VISIBLE)
                    else binding.frBanner.setVisibility(View.GONE)
                }

                2 -> {
                    AppHelper.logEvent(this@IntroActivity, "intro_3_screen")
                    if (RemoteConfig.settingSix == "1"
                        && AdCallbacks.canShowAds(this@IntroActivity)
                    ) binding.frBanner.setVisibility(View.VISIBLE)
                    else binding.frBanner.setVisibility(View.GONE)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
