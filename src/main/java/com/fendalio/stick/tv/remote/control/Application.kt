/*
 * Sets up process-wide services when the app starts and then applies per-activity settings.
 * onCreate prepares device discovery, the cast manager, Adjust tracking, the app initializer and
 * logging. It then starts the Koin container exactly once under a shared lock and attaches a
 * process lifecycle observer that logs foreground and background changes. Because the class
 * registers itself as an activity lifecycle callback, every activity created afterwards gets the
 * saved language applied to its resources and turns the ads flag on. The nested
 * AdjustLifecycleCallbacks class forwards activity pause and resume events to Adjust.
 */
package com.fendalio.stick.tv.remote.control

import ads.admob.AdMobManager
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import backup.NeverBackupPolicy
import app.cast.CastManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.connectsdk.discovery.DiscoveryManager
import app.state.AppState
import app.dispatch.AppUtils
import errors.StartException
import factory.PrinterFactory
import fileprinter.FilePrinter
import formatting.LogFormatter
import java.util.Locale
import logcat.LogcatPrinter
import org.koin.core.context.GlobalContext
import xlog.XLog as AppLog
import xlog.LogConfig
import app.media.DailyLogFileNamer
import app.remote2.ActionLambda
import startup.AppInitializer
import strategy.NeverCleanStrategy

class Application : android.app.Application(), android.app.Application.ActivityLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        DiscoveryManager.init(context)
        // The application context is handed over rather than an activity, so the reference stays
        // valid for the whole process.
        CastManager.getInstance().context = context
        // From here on, onActivityCreated and onActivityDestroyed below run for every activity in
        // the process.
        registerActivityLifecycleCallbacks(this)

        val adjustConfig = AdjustConfig(this, getString(R.string.adjust_token_key), "production")
        adjustConfig.setLogLevel(LogLevel.WARN)
        Adjust.initSdk(adjustConfig)
        // This is registered after initSdk, so the pause and resume forwarding only ever reaches
        // an already initialised SDK.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        AppInitializer.initialize(this)

        val config =
            LogConfig.Builder().run {
                level(Int.MIN_VALUE)
                this
            }.build()

        // AppLog.init is called a second time a few steps below with a tagged config and two
        // printers; this first call uses the lowest possible Int as its level.
        AppLog.init(config, PrinterFactory.instance.createPrinter())
        val logConfig =
            LogConfig.Builder().run {
                tag("SSApp")
                this
            }.build()
        val androidPrinter = LogcatPrinter()
        val logFilePrinter =
            FilePrinter.Builder(cacheDir.absolutePath).run {
                // The namer receives this instance's identity hash as a decimal string.
                namer(DailyLogFileNamer(this@Application.hashCode().toString()))
                policy(NeverBackupPolicy())
                strategy(NeverCleanStrategy())
                this
            }.build()
        AppLog.init(logConfig, androidPrinter, logFilePrinter)
        // The helper is built with this Application and 0 and is invoked on the AppState inside
        // the lock, before the container is started.
        val helper = ActionLambda(this, 0)
        // The container may only be started once per process
        synchronized(AppUtils.lock) {
            val app = AppState()
            // A non-null startedKoin means an earlier start already ran. Checking and
            // setting it under the same lock stops two threads from both passing the check.
            AppUtils.startedKoin?.let {
                throw StartException(
                    "A Koin Application has already been started",
                )
            }
            // This is stored before helper(app) and startKoin run. Any start attempted after this
            // point, even from inside helper on the same thread, fails the check above.
            AppUtils.startedKoin = app.koin
            helper(app)
            // The container is started with the AppState's application object after the helper has
            // run on it.
            GlobalContext.startKoin(app.application)
        }

        // ProcessLifecycleOwner reports onStart and onStop for the process as a whole, not per
        // activity, so these logs mark the app entering and leaving the foreground.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                AppLog.debug(LogFormatter.format(this@Application, "ProcessLifecycleOwner", "onStart"))
            }

            override fun onStop(owner: LifecycleOwner) {
                AppLog.debug(LogFormatter.format(this@Application, "ProcessLifecycleOwner", "onStop"))
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The ads flag is set to true whenever any activity is created; onActivityDestroyed does
        // the same.
        AdMobManager.adsEnabled = true
        // The language code is read from the preferences file named after the package, and "en" is
        // used when KEY_LANG is absent.
        val language: String = this.getSharedPreferences(packageName, MODE_MULTI_PROCESS).getString("KEY_LANG", "en").toString()
        Log.d("TAG====", "onActivityCreated: $language")
        val locale = Locale(language);
        // Locale.setDefault changes the JVM-wide default, so date and number formatting across the
        // whole process follows the saved language too.
        Locale.setDefault(locale);
        val resources = activity.resources
        val config = resources.configuration
        config.setLocale(locale);
        // This callback is dispatched from the activity's super.onCreate, so resources the
        // activity loads after that call resolve in the chosen locale.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onActivityDestroyed(activity: Activity) {

        AdMobManager.adsEnabled = true
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    /**
     * Registered separately in onCreate; it only reacts to pause and resume.
     */
    class AdjustLifecycleCallbacks : android.app.Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
    }
}
