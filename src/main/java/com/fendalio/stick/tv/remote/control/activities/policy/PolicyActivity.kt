/*
 * Shows either the privacy policy or the terms of use in a WebView, chosen by the boolean
 * "isPolicy" intent extra. onCreate first picks a theme from shared preferences. It then sets up a
 * toolbar whose navigation button finishes the screen and starts loading the page. Finally it
 * configures the WebView with a client that keeps navigation in place and a chrome client that
 * drives the progress bar.
 */
package com.fendalio.stick.tv.remote.control.activities.policy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import com.fendalio.stick.tv.remote.control.R
import app.ui.viewbindings.PolicyBinding

class PolicyActivity : BaseActivity() {
    private lateinit var binding: PolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // A stored false for "KEY_LIGHT_MODE" selects the light theme, while a missing key
        // defaults to true and selects the Fire TV theme. The theme is set before super.onCreate
        // so the views inflated below pick it up.
        val sp = getSharedPreferences(packageName, Context.MODE_MULTI_PROCESS)
        if (!sp.getBoolean("KEY_LIGHT_MODE", true)) {
            setTheme(R.style.Theme_AppThemeLight)
        } else {
            setTheme(R.style.Theme_FireTV)
        }
        super.onCreate(savedInstanceState)
        binding = PolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        delegate.setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { v: View? -> finish() }
        if (intent.getBooleanExtra("isPolicy", false)) {
            setTitle(R.string.privacy_policy)
            // The base address comes from the "policy.url" system property and falls back to the
            // built-in host when that property is unset. The page name and a fixed, already
            // URL-encoded query string are appended to it.
            binding.webView.loadUrl(System.getProperty("policy.url", "http://policy-host.example/") + "privacy-policy2.html?app=Remote%20For%20Fire%20TV%20(Firestick)&store=Sample%20Publisher")
        } else {
            setTitle(R.string.term_of_use)
            binding.webView.loadUrl(System.getProperty("policy.url", "http://policy-host.example/") + "termofuse2.html?app=Remote%20For%20Fire%20TV%20(Firestick)&store=Sample%20Publisher")
        }
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webSettings.setAllowUniversalAccessFromFileURLs(true)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings.setDomStorageEnabled(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLoadWithOverviewMode(true)

        binding.webView.setWebViewClient(PolicyWebViewClient())
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
                binding.seekBar.setProgress(progress)
                // Hides the bar once progress reaches 99 or 100 and shows it for any lower value,
                // so the bar reappears whenever a new page starts loading.
                if (progress >= 99) binding.seekBar.setVisibility(
                    View.GONE
                ) else binding.seekBar.setVisibility(
                    View.VISIBLE
                )
            }
        })
    }

    // Keeps every page load inside the WebView.
    internal class PolicyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
