/*
 * Drives the remote fragment, the text-input dialog, and the voice and channel screens against a
 * StandInTv on loopback ports. setUp starts the TV and builds a themed activity. It then pairs as
 * the app would: it creates the HTTPS client, sends Retrofit callbacks to the main looper, asks
 * for a PIN and verifies it to get a token, stores the token in the package-named preferences and
 * sets notificationShowing. Replies only run when the main looper is idled. So waitFor alternates
 * idling with short sleeps until the TV's recorded keys, text or foreground app match, and settle
 * waits for OkHttp to have no call in flight.
 */
package app.remote

import app.dispatch.AppUtils
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.bindingdialog.ReconnectDialog
import app.intro.ui.TextInputDialogFragment
import app.remote2.AppHelper
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.main.fragment.ChannelFragment
import com.fendalio.stick.tv.remote.control.api.Device
import com.fendalio.stick.tv.remote.control.api.Pin
import com.fendalio.stick.tv.remote.control.iap.IAPActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import com.fendalio.stick.tv.remote.control.activities.main.MainActivity
import com.fendalio.stick.tv.remote.control.activities.voice.VoiceActivity
import okhttp3.OkHttpClient
import standin.tv.StandInTv
import java.time.Duration

/** The remote screen, keyboard and channel list against the stand-in TV on 127.0.0.1:8009/8080. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {
    @After
    fun stopAppContainer() {
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    private lateinit var tv: StandInTv
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        tv = StandInTv("Stand-in TV", 0, 8009, 8080)
        tv.start()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_FireTV)
        activity = controller.setup().get()
        // What pairing leaves behind: the TV's clients, its token and the connected flag.
        AppHelper.initHttpsClient("127.0.0.1")
        // On a device Retrofit answers on the main thread by itself; on the JVM host it is told to.
        val main = Handler(Looper.getMainLooper())
        // Every Retrofit callback is posted to the main handler, so replies take effect only when
        // a test idles the main looper; this is why waitFor and settle idle it.
        AppHelper.secureClient = AppHelper.secureClient!!.newBuilder().callbackExecutor { main.post(it) }.build()
        val api = AppHelper.getApi()!!
        // The PIN is requested first, then verified with tv.pin(); the description in the verify
        // reply is the token later requests carry.
        api.pinDisplay(StandInTv.API_KEY, Device("phone")).execute()
        val token = api.pinVerify(StandInTv.API_KEY, Pin(tv.pin())).execute().body()!!.description
        // The remote reads its token from this key in the package-named preferences; tests that
        // write "not-a-token" here get replies the TV refuses.
        prefs().edit().putString("token", token).apply()
        AppHelper.notificationShowing = true
    }

    @After
    fun tearDown() {
        // Reset here because AppHelper holds this flag in shared state, which would otherwise
        // carry into the next test.
        AppHelper.notificationShowing = false
        tv.stop()
    }

    private fun prefs() = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)

    private fun remote(): RemoteFragment {
        val fragment = RemoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper until the condition holds (replies come back on it). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 10-second deadline; check throws IllegalStateException naming what was awaited, so a
        // stuck test fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            // The 20 ms pause gives OkHttp's threads time to finish requests between idles.
            Thread.sleep(20)
        }
    }

    private fun keyboard(): TextInputDialogFragment {
        val fragment = remote()
        fragment.binding.keyboardButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling commits the dialog's show transaction, after which the dialog is found by the tag
        // equal to its class name.
        return fragment.childFragmentManager.findFragmentByTag(TextInputDialogFragment::class.java.name) as TextInputDialogFragment
    }

    /** Waits until no request to the TV is running, then delivers the replies. */
    private fun settle() {
        // runningCallsCount of 0 means no request to the TV is in flight; the idle that follows
        // then delivers every reply already posted.
        waitFor("the TV's replies") { (AppHelper.secureClient!!.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // A touch at (1, 1) whose down time and event time are both now, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun keyPressReachesTheTvWithItsToken() {
        remote().binding.powerButton.performClick()
        // The power button is sent to the TV as the "sleep" action.
        waitFor("power key") { tv.keys() == listOf("sleep") }
        assertTrue(tv.requests().any { it.uri() == "/v1/FireTV?action=sleep" })
    }

    @Test
    fun holdingAKeySendsLongPressAndItsRelease() {
        val up = remote().binding.upButton
        touch(up, MotionEvent.ACTION_DOWN)
        // 600 ms of main-looper time pass while the button is held, so the fragment treats it as a
        // hold and sends keyDown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor("key down") { tv.keys() == listOf("dpad_up keyDown") }
        touch(up, MotionEvent.ACTION_UP)
        // The click that follows the release must add nothing: the TV has to end with exactly
        // keyDown then keyUp.
        up.performClick()
        waitFor("key up") { tv.keys() == listOf("dpad_up keyDown", "dpad_up keyUp") }
    }

    @Test
    fun typedTextAndBackspaceReachTheTv() {
        val fragment = remote()
        fragment.binding.keyboardButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(TextInputDialogFragment::class.java.name) as TextInputDialogFragment
        dialog.textBox.setText("o")
        // Each change is compared with the previous text: "o" to "ok" sends "k", and going back
        // from "ok" to "o" sends one backspace.
        dialog.textBox.setText("ok")
        waitFor("typed text") { tv.text() == "ok" }
        dialog.textBox.setText("o")
        waitFor("backspace") { tv.text() == "o" }
    }

    @Test
    fun textTypedWithNoClientDoesNotHoldBackLaterText() {
        val dialog = keyboard()
        val client = AppHelper.secureClient
        // With no client the "o" cannot be sent; after the client is restored, "ok" sends only the
        // new "k", so the TV ends with "k" and the dropped text does not block it.
        AppHelper.secureClient = null
        dialog.textBox.setText("o")
        AppHelper.secureClient = client
        dialog.textBox.setText("ok")
        waitFor("later text") { tv.text() == "k" }
    }

    @Test
    fun queuedTextReachesTheTvAfterTheKeyboardCloses() {
        val dialog = keyboard()
        dialog.textBox.setText("o")
        dialog.textBox.setText("ok")
        // The keyboard is closed right after typing; the text already queued must still reach the
        // TV.
        dialog.dismissNow()
        waitFor("queued text") { tv.text() == "ok" }
    }

    @Test
    fun deleteKeySendsOneBackspace() {
        val dialog = keyboard()
        dialog.textBox.setText("o")
        dialog.textBox.setText("ok")
        waitFor("typed text") { tv.text() == "ok" }
        // The cursor is put at the end so DEL removes the "k"; the down and up events together
        // must give one backspace, checked after settle so a second one would leave "".
        dialog.textBox.setSelection(2)
        dialog.textBox.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        dialog.textBox.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        settle()
        assertEquals("o", tv.text())
    }

    @Test
    fun textPastedInsideTheTextSendsWhatWasPasted() {
        val dialog = keyboard()
        dialog.textBox.setText("a")
        dialog.textBox.setText("ab")
        // Inserting "XY" at index 1 makes the box "aXYb"; the TV gets the pasted "XY" appended
        // after "ab", giving "abXY".
        dialog.textBox.text.insert(1, "XY")
        waitFor("pasted text") { tv.text() == "abXY" }
    }

    @Test
    fun refusedKeyAfterTheScreenClosedShowsNoDialog() {
        prefs().edit().putString("token", "not-a-token").apply()
        remote().binding.menuButton.performClick()
        // The screen is finished before the refused reply arrives; settle then delivers it, and no
        // ReconnectDialog may appear.
        activity.finish()
        settle()
        assertFalse(ShadowDialog.getLatestDialog() is ReconnectDialog)
    }

    @Test
    fun microphoneListensAgainAfterAResult() {
        val voice = Robolectric.buildActivity(VoiceActivity::class.java).setup().get()
        // Creating the voice screen starts one recognition; its result is returned, and the mic
        // tap must start another.
        val first = shadowOf(voice).nextStartedActivityForResult
        shadowOf(voice).receiveResult(first.intent, android.app.Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("home")))
        voice.findViewById<View>(R.id.iv_mic).performClick()
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(voice).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun replyOtherThanOkShowsTheReconnectDialog() {
        prefs().edit().putString("token", "not-a-token").apply()
        remote().binding.menuButton.performClick()
        waitFor("reconnect dialog") { ShadowDialog.getLatestDialog() is ReconnectDialog }
        assertTrue(tv.keys().isEmpty())
        // Its window wraps the content: the message and the button must still take its width.
        val dialog = ShadowDialog.getLatestDialog()
        // Measuring with AT_MOST 1080 in both directions mimics a window that wraps its content.
        val atMost = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST)
        dialog.window!!.decorView.measure(atMost, atMost)
        val message = dialog.findViewById<View>(R.id.tvMsg)
        assertTrue(message.measuredWidth > 0)
        // The connect button must fill its parent's width less the parent's padding.
        assertEquals((message.parent as View).let { it.measuredWidth - it.paddingLeft - it.paddingRight }, dialog.findViewById<View>(R.id.tv_connect).measuredWidth)
    }

    @Test
    fun unpaidBackPastTheLimitOpensThePurchaseScreen() {
        // With a limit of 2, the first two back presses reach the TV and the third opens
        // IAPActivity for a result instead.
        AppHelper.autoConnectLimit = 2
        val back = remote().binding.backKeyButton
        repeat(3) { back.performClick() }
        waitFor("two backs") { tv.keys() == listOf("back", "back") }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(IAPActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun channelListShowsTheTvAppsAndATapOpensOne() {
        val fragment = ChannelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list: RecyclerView = fragment.binding.recyclerView
        waitFor("app list") { fragment.adapter!!.itemCount == 3 }
        assertEquals("tv.mediaplayer", fragment.adapter!!.currentList[1].appId)
        // The list is measured and laid out so view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ivChannel).performClick()
        waitFor("app opened") { tv.foregroundApp() == "tv.mediaplayer" }
    }

    @Test
    fun channelTapAfterTheListIsReorderedOpensTheTappedApp() {
        val fragment = ChannelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list: RecyclerView = fragment.binding.recyclerView
        waitFor("app list") { fragment.adapter!!.itemCount == 3 }
        val apps = fragment.adapter!!.currentList
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        list.measure(exactly, exactly); list.layout(0, 0, 1080, 1080)
        // Submitting the reversed list is awaited because the adapter's diff finishes later; after
        // the new layout, position 0 holds apps[2], and the tap must open that app rather than the
        // one first bound there.
        fragment.adapter!!.submitList(apps.reversed())
        waitFor("reordered list") { fragment.adapter!!.currentList == apps.reversed() }
        list.measure(exactly, exactly); list.layout(0, 0, 1080, 1080)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivChannel).performClick()
        waitFor("tapped app opened") { tv.foregroundApp() == apps[2].appId }
    }

    @Test
    fun voiceTextReachesTheTvOneCharacterPerRequestInOrder() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The voice screen's result, as MainActivity receives it for request 109.
        android.app.Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(main, 109, android.app.Activity.RESULT_OK, Intent().putExtra("result", "tv"))
        waitFor("voice text") { tv.text() == "tv" }
        // "tv" must go out as two text requests, one per character, in order.
        assertEquals(2, tv.requests().count { it.uri() == "/v1/FireTV/text" })
    }
}
