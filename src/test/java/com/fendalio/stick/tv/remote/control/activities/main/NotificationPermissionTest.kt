/*
 * Drives MainActivity under Robolectric through two start-up paths: a denied notification
 * permission and a newer version named in remote config. Each test builds and sets up the
 * activity, then reads what it asked for or showed through Robolectric shadows. Two pieces of
 * global state outlive a test: the Koin container and RemoteConfig.latestVersionCode. The two
 * @After methods put both back so that each test starts clean.
 */
package com.fendalio.stick.tv.remote.control.activities.main

import app.dispatch.AppUtils
import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.bindingdialog.UpdateVersionDialog
import ads.admob.RemoteConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Main's start: the notification permission on Android 13+ and its "Go to setting" dialog; the update prompt. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    /**
     * Koin's global context refuses a second start while one is running. It is stopped here and
     * AppUtils.startedKoin is cleared with it, so the next test's application can start it afresh.
     */
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    @After
    fun resetConfig() {
        // Puts back the version that the update test raises, so that other tests start from "0"
        // and not from the raised value.
        RemoteConfig.latestVersionCode = "0"
    }

    @Test
    fun deniedNotificationPermissionOffersAppSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val request = shadowOf(main).lastRequestedPermission
        // MainActivity asks for the permission during setup with request code 100, and the denial
        // below reuses that same code.
        assertEquals(100, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        main.onRequestPermissionsResult(100, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))

        // The denial is answered with an AlertDialog, and its positive button is the one that
        // leads to the app's settings.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click posted to the main looper before the started intents are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Started intents come back in start order, so any activity Main opened earlier is skipped
        // until the settings intent appears.
        var details = shadowOf(main).nextStartedActivity
        while (details.action != Settings.ACTION_APPLICATION_DETAILS_SETTINGS) details = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The settings screen must open for this app, addressed by a package: URI built from its
        // own package name.
        assertEquals(Uri.fromParts("package", main.packageName, null), details.data)
    }

    @Test
    fun newerVersionInConfigShowsUpdateDialog() {
        // The test expects 155 to count as newer than the installed build.
        RemoteConfig.latestVersionCode = "155"
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // single() fails if the update dialog was shown zero times or more than once.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<UpdateVersionDialog>().single()
        dialog.getBinding().root.findViewById<android.view.View>(com.fendalio.stick.tv.remote.control.R.id.btnUpdate).performClick()
        assertFalse(dialog.isShowing)
    }
}
