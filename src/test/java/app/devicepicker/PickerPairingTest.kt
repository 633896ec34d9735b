/*
 * Tests the way from device discovery to a paired TV through DevicePickerActivity and PinActivity,
 * against a StandInTv started and stopped around each case. The companion holds the steps other
 * tests reuse: waitFor polls while draining the main looper, openPicker waits for discovery, and
 * pairThroughThePicker walks a whole first pairing, which CastTest's setUp also calls. The tests
 * then check what pairing leaves behind, namely the token in shared preferences, AppHelper's flags
 * and app name, the started NotifyService and the cast device, and cover the wrong-PIN, refused,
 * auto-connect and disconnect paths.
 */
package app.devicepicker

import app.dispatch.AppUtils
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cast.CastManager
import app.main.listeners.DisconnectDialogListener
import app.remote2.AppHelper
import app.ui.viewbindings.CardEditTextBinding
import com.connectsdk.discovery.DiscoveryManager
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.device_picker.DevicePickerActivity
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.pin.PinActivity
import com.fendalio.stick.tv.remote.control.api.Device
import com.fendalio.stick.tv.remote.control.api.Pin
import com.fendalio.stick.tv.remote.control.notification.NotifyService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.tv.StandInTv
import java.time.Duration

/**
 * The way to the TV against the stand-in TV on 127.0.0.1 (the app's fixed ports 8009/8080,
 * discovery on 127.0.0.1:1900 as surefire sets it).
 */
@RunWith(RobolectricTestRunner::class)
class PickerPairingTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    private val tv = StandInTv("Stand-in TV", 1900, 8009, 8080)
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file named after the package, where the token and auto-connect keys are read
     * and written.
     */
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    @Before
    fun startTv() {
        tv.start()
        // AppHelper's flags outlive a test, so they are reset before each one.
        AppHelper.notificationShowing = false
        AppHelper.isServiceEnabled = true
    }

    @After
    fun stopTv() {
        // Discovery is stopped before the TV so no search outlives the test.
        DiscoveryManager.getInstance().stop()
        tv.stop()
    }

    companion object {
        /**
         * Polls for up to 10 s, draining the main looper before each check so work posted by
         * background replies has run; throws instead of returning false.
         */
        fun waitFor(what: String, done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out waiting: $what")
        }

        fun openPicker(): DevicePickerActivity {
            val picker = Robolectric.buildActivity(DevicePickerActivity::class.java).setup().get()
            // Either result ends the wait, since with a saved auto-connect device the test expects
            // autoConnectDevice to be set.
            waitFor("discovery finds the TV") { picker.devices.isNotEmpty() || picker.autoConnectDevice != null }
            return picker
        }

        /** A first pairing as a new user makes it: the picker's TV row, Connect, the PIN that the TV shows. */
        fun pairThroughThePicker(tv: StandInTv): Triple<DevicePickerActivity, Intent, PinActivity> {
            val picker = openPicker()
            // Three seconds of main-looper time end the search, after which
            // pickerListsTheTvThatDiscoveryFinds finds the searching layout gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // Row 0 is the discovered TV; its click opens the connect dialog.
            picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(picker.connectDialog.isShowing)
            assertEquals(tv.friendlyName, picker.connectDialog.getBinding().deviceName.text.toString())

            picker.connectDialog.getBinding().connectButton.performClick()
            // The PIN screen opens only after the TV has answered Connect, so it is polled for.
            waitFor("the PIN screen opens") { shadowOf(picker).peekNextStartedActivityForResult() != null }
            val started = shadowOf(picker).nextStartedActivityForResult
            // The request code must be 184; the same started record is fed back to the picker in
            // connectAndTheRightPinPairWithTheTv.
            assertEquals(184, started.requestCode)
            assertFalse(picker.connectDialog.isShowing)

            // Built from the very intent the picker started, so the PIN screen gets the TV details
            // the picker put there.
            val pin = Robolectric.buildActivity(PinActivity::class.java, started.intent).setup().get()
            val entry = pin.pinDialog.getBinding() as CardEditTextBinding
            // The TV's current PIN is typed, and textView acts as the submit button.
            entry.editText.setText(tv.pin())
            entry.textView.performClick()
            // Pairing is complete when the PIN screen finishes.
            waitFor("pairing ends") { pin.isFinishing }
            return Triple(picker, started.intent, pin)
        }
    }

    /** Shows a PIN on the TV and pairs through the app's API client, as a past session did. */
    private fun pairedToken(): String {
        // Pairs outside the UI: asks the TV to show a PIN, then verifies it; the response body's
        // description is the token the tests store in prefs.
        AppHelper.initHttpsClient("127.0.0.1")
        AppHelper.getApi()!!.pinDisplay(StandInTv.API_KEY, Device("phone")).execute()
        return AppHelper.getApi()!!.pinVerify(StandInTv.API_KEY, Pin(tv.pin())).execute().body()!!.description!!
    }

    @Test
    fun pickerListsTheTvThatDiscoveryFinds() {
        val picker = openPicker()
        assertEquals(View.VISIBLE, picker.binding.searchingLayout.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertEquals(View.GONE, picker.binding.searchingLayout.visibility)
        assertEquals(View.VISIBLE, picker.binding.recyclerView.visibility)
        val row = picker.binding.recyclerView.findViewHolderForAdapterPosition(0) as app.devices.DeviceListAdapter.DeviceViewHolder
        assertEquals("Stand-in TV - DIAL", row.binding.nameText.text.toString())
    }

    @Test
    fun connectAndTheRightPinPairWithTheTv() {
        val (picker, started, pin) = pairThroughThePicker(tv)

        // The TV issued exactly one token and the app saved that same one.
        assertEquals(tv.tokens().single(), prefs.getString("token", null))
        assertTrue(AppHelper.notificationShowing)
        assertEquals("Stand-in TV", AppHelper.appName)
        assertEquals(NotifyService::class.java.name, shadowOf(pin).nextStartedService.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        // Feeding RESULT_OK back under the started request makes the picker finish.
        shadowOf(picker).receiveResult(started, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        // The cast side holds the paired TV once it answers.
        waitFor("the cast device") { CastManager.getInstance().device?.friendlyName == "Stand-in TV" }
    }

    @Test
    fun aWrongPinKeepsTheUserOnThePinScreen() {
        AppHelper.initHttpsClient("127.0.0.1")
        AppHelper.getApi()!!.pinDisplay(StandInTv.API_KEY, Device("phone")).execute()
        val intent = Intent(context, PinActivity::class.java).putExtra("name", "Stand-in TV").putExtra("ip", "127.0.0.1")
        val pin = Robolectric.buildActivity(PinActivity::class.java, intent).setup().get()
        val entry = pin.pinDialog.getBinding() as CardEditTextBinding
        // Picks a PIN sure to differ from the TV's: "1111" when the TV shows "0000", else "0000".
        entry.editText.setText(if (tv.pin() == "0000") "1111" else "0000")
        entry.textView.performClick()
        // Polled, as the refusal arrives from the TV after the submit.
        waitFor("the TV refuses") { ShadowToast.getLatestToast() != null }

        assertEquals(context.getString(R.string.picker_wrong_pin), ShadowToast.getTextOfLatestToast())
        assertFalse(pin.isFinishing)
        assertTrue(pin.pinDialog.isShowing)
        // A refused PIN leaves no token and no connected flag.
        assertNull(prefs.getString("token", null))
        assertFalse(AppHelper.notificationShowing)
    }

    @Test
    fun aRefusedPinRequestLetsTheUserConnectAgain() {
        // The TV refuses the PIN request until this flag is cleared below.
        tv.refusePinDisplay = true
        val picker = openPicker()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        picker.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val connect = picker.connectDialog.getBinding().connectButton
        connect.performClick()
        // Connect is enabled again once the refusal comes in, so a second try is possible.
        waitFor("the TV's refusal") { connect.isEnabled }
        tv.refusePinDisplay = false
        connect.performClick()
        waitFor("the PIN screen opens") { shadowOf(picker).peekNextStartedActivityForResult() != null }
    }

    @Test
    fun aClosedPickerNoLongerHearsDiscovery() {
        val picker = Robolectric.buildActivity(DevicePickerActivity::class.java).setup().pause().stop().destroy().get()
        // DiscoveryManager's listener list is a private field, so it is read by reflection.
        val listeners = DiscoveryManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
        assertFalse((listeners.get(DiscoveryManager.getInstance()) as List<*>).contains(picker))
    }

    @Test
    fun leavingDuringTheSearchAndComingBackShowsItsResult() {
        // Stopped before the search can end, so the next three seconds pass while the screen is in
        // the background.
        val controller = Robolectric.buildActivity(DevicePickerActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Back in front, the screen must show the finished search rather than the searching
        // layout.
        assertEquals(View.GONE, controller.get().binding.searchingLayout.visibility)
    }

    @Test
    fun autoConnectWithTheSavedTokenGoesToTheRemote() {
        // A real token from pairedToken plus the auto-connect keys naming the TV, so the picker
        // connects without a row tap.
        prefs.edit().putString("token", pairedToken()).putBoolean("AUTO_CONNECT", true)
            .putString("DEVICE_AUTO_CONNECT", "Stand-in TV").commit()
        val picker = openPicker()
        assertEquals("Stand-in TV", picker.autoConnectDevice!!.friendlyName)
        // The auto-connect count must be 1 right after the picker picks the saved TV.
        assertEquals(1, prefs.getInt("KEY_COUNT_AUTO_CONNECT", 0))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor("the home key is answered") { AppHelper.notificationShowing }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Connecting sends only the home key to the TV.
        assertEquals(listOf("home"), tv.keys())
        assertEquals("Stand-in TV", AppHelper.appName)
        val main = shadowOf(picker).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // MainActivity is started with CLEAR_TASK, so the picker does not stay below it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun disconnectFromTheHeaderClearsTheConnection() {
        prefs.edit().putString("token", pairedToken()).commit()
        // A connected state set up by hand: saved token, connected flag and app name.
        AppHelper.notificationShowing = true
        AppHelper.appName = "Stand-in TV"
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(context, NotifyService::class.java) }
        // Reports NotifyService as running, which the disconnect must then stop, as
        // nextStoppedService checks.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The dialog is shown directly, with a DisconnectDialogListener bound to the MainActivity.
        AppHelper.showDisconnectDialog(AppHelper.appName, main, DisconnectDialogListener(main))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Stand-in TV", dialog.findViewById<TextView>(R.id.tvName).text.toString())
        dialog.findViewById<TextView>(R.id.tvDisconnect).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppHelper.notificationShowing)
        assertFalse(AppHelper.isServiceEnabled)
        assertNull(prefs.getString("token", null))
        assertFalse(dialog.isShowing)
        assertEquals(NotifyService::class.java.name, shadowOf(main).nextStoppedService.component!!.className)
        // The header falls back to the no-device text.
        assertEquals(context.getString(R.string.no_device_connected), main.binding.tvDeviceName.text.toString())
    }
}
