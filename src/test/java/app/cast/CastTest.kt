/*
 * Runs the casting features end to end under Robolectric: FakeMediaStore serves media rows and
 * bytes to the pickers, the app's media server streams them, and a StandInTv on loopback receives
 * the cast and reports what it read. setUp fills the shared media list, registers the provider and
 * one byte stream per item, starts the TV and pairs through the device picker, and tearDown
 * releases the timer, the server socket, discovery and the TV. Tests open a picker, lay out its
 * grid so rows exist, tap a row and poll with waitFor until the background threads and the main
 * looper agree.
 */
package app.cast

import app.dispatch.AppUtils
import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import app.devices.FolderAdapter
import app.media.FileOperations
import app.devices.MediaGridAdapter
import app.remote2.AppHelper
import app.devicepicker.PickerPairingTest
import com.connectsdk.discovery.DiscoveryManager
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsActivity
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsImageActivity
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.ImagePickerActivity
import com.fendalio.stick.tv.remote.control.activities.cast_control.picker.VideoPickerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.tv.StandInTv
import standin.tv.TvPlayer
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import kotlin.random.Random

/**
 * Casting through the app's own code: media that the test puts into the media store, the phone's
 * media server on 127.0.0.1 and the stand-in TV on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    @After
    fun stopAppContainer() {
        // Stops Koin and clears AppUtils' marker so the next test's application can start the
        // container again.
        GlobalContext.stopKoin()
        AppUtils.startedKoin = null
    }

    /** The media store: rows per content uri, each row id, title, folder, mime type, bytes. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only rows whose base uri equals the queried uri are returned, so an image query never
         * sees the video or audio rows; selection, arguments and sort order are ignored.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Lets the unreadable-store test make every query throw.
            if (unreadable) throw SecurityException("no media permission")
            val cursor = MatrixCursor(projection)
            // Sorting by id gives the same order as DATE_ADDED DESC because that column is 1000 +
            // id.
            for (item in media.filter { it.base == uri }.sortedByDescending { it.id }) { // DATE_ADDED DESC
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        MediaStore.MediaColumns._ID -> item.id
                        MediaStore.MediaColumns.TITLE -> item.title
                        MediaStore.MediaColumns.SIZE -> item.bytes.size.toString()
                        MediaStore.MediaColumns.MIME_TYPE -> item.mime
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> item.folder
                        // Both dates are 1000 + id as text, so the audio row with id 6 reports
                        // "1006".
                        MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED -> (1000 + item.id).toString()
                        // Every item reports 60000 ms, the same length as the clip that mp4()
                        // builds.
                        MediaStore.MediaColumns.DURATION -> 60000L
                        MediaStore.MediaColumns.IS_FAVORITE -> "0"
                        else -> "1"
                    }
                }.toTypedArray())
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * One media row plus the bytes a reader of its content uri gets; uri appends the id to the
     * base uri.
     */
    class Media(val base: Uri, val id: Long, val title: String, val folder: String, val mime: String, val bytes: ByteArray) {
        val uri: Uri get() = Uri.withAppendedPath(base, id.toString())
    }

    companion object {
        /**
         * Lives in the companion because Robolectric creates FakeMediaStore itself, so provider
         * and tests can reach the same list only here.
         */
        val media = mutableListOf<Media>()
        var unreadable = false
        val images: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val videos: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        /** An MP4 of one moov/mvhd box: 60 s long, which is all the TV reads of it. */
        fun mp4(): ByteArray {
            val mvhd = ByteArray(108)
            // Writes value big-endian into four bytes, so 108 becomes 00 00 00 6C.
            fun put(at: Int, value: Int) = (0..3).forEach { mvhd[at + it] = (value ushr (24 - 8 * it)).toByte() }
            put(0, 108); "mvhd".toByteArray().copyInto(mvhd, 4)
            // With the version byte left at 0, offsets 20 and 24 hold the timescale and the
            // duration, so 60000 units at 1000 per second make 60 s.
            put(20, 1000); put(24, 60000)
            // moov is an 8-byte header over the 108-byte mvhd, 116 bytes in all, and that size
            // goes into its first four bytes.
            val moov = ByteArray(8) + mvhd
            (0..3).forEach { moov[it] = (moov.size ushr (24 - 8 * it)).toByte() }
            "moov".toByteArray().copyInto(moov, 4)
            return moov
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built per test with the same ports every time, so tearDown must stop it before the next test
     * starts another.
     */
    private val tv = StandInTv("Stand-in TV", 1900, 8009, 8080)

    @Before
    fun setUp() {
        // The companion's list outlives a test, so it is emptied before the four items are added
        // again.
        media.clear()
        unreadable = false
        // Seeded so each item's bytes are the same on every run.
        media += Media(images, 1, "beach", "Camera", "image/jpeg", Random(1).nextBytes(5000))
        media += Media(images, 2, "cat", "Camera", "image/png", Random(2).nextBytes(3000))
        media += Media(images, 3, "shot", "Screenshots", "image/png", Random(3).nextBytes(2000))
        media += Media(videos, 4, "clip", "Movies", "video/mp4", mp4())
        // Registered under the media store's authority after the list is filled, so the pickers'
        // queries reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        for (item in media) {
            // Opening an item's uri then yields exactly its bytes; items added later within a test
            // get no stream.
            shadowOf(app.contentResolver).registerInputStreamSupplier(item.uri) { ByteArrayInputStream(item.bytes) }
        }
        tv.start()
        System.setProperty(CastManager.SERVER_ADDRESS_PROPERTY, "127.0.0.1")
        // Drops the previous test's manager, so getInstance returns one that holds none of its
        // device, timer or server.
        CastManager.instance = null
        CastManager.getInstance().context = app
        // Starts unpaired; a successful PIN sets this flag, as PickerPairingTest checks.
        AppHelper.notificationShowing = false
        // A first pairing, as a new user makes it, is all that connects the cast side.
        PickerPairingTest.pairThroughThePicker(tv)
        // Pairing returns once the PIN screen finishes, but the cast device connects after that,
        // so it is waited for separately.
        waitFor("the TV answers") { CastManager.getInstance().device?.isConnected == true }
    }

    @After
    fun tearDown() {
        // The manager's timer and server socket are released before the TV stops, so nothing keeps
        // polling or listening into the next test.
        CastManager.getInstance().timer?.cancel()
        CastManager.getInstance().mediaServer?.serverSocket?.close()
        DiscoveryManager.getInstance().stop()
        tv.stop()
    }

    /**
     * Polls for up to 15 s: each pass drains the main looper, fails with the given text once past
     * the deadline, and sleeps 20 ms so the TV and server threads can progress; a condition
     * already true returns at once.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun grid(activity: android.app.Activity): RecyclerView = activity.findViewById(R.id.rvMedia)

    /**
     * Waits for the first load, then measures and lays the grid out at 1080 x 1920 so that
     * findViewHolderForAdapterPosition has bound rows to return.
     */
    private fun openPicker(type: Class<out android.app.Activity>): android.app.Activity {
        val activity = Robolectric.buildActivity(type).setup().get()
        waitFor("the grid fills") { (grid(activity).adapter?.itemCount ?: 0) > 0 }
        grid(activity).measure(0, 0)
        grid(activity).layout(0, 0, 1080, 1920)
        return activity
    }

    private fun tap(activity: android.app.Activity, position: Int) {
        // Clicks the row's iv_image view; the grid must already be laid out as openPicker does, or
        // no holder is found.
        grid(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.iv_image).performClick()
    }

    /**
     * Lower-case hex of the SHA-256 digest, the form it is compared in against tv.player.sha256().
     */
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun pickerListsImagesByFolderAndRescansOnChange() {
        val activity = openPicker(ImagePickerActivity::class.java)
        val adapter = grid(activity).adapter as MediaGridAdapter
        // The three image rows come newest first: ids 3, 2, 1.
        assertEquals(listOf("shot", "cat", "beach"), adapter.currentList.map { it.title })
        val folders = (activity.findViewById<RecyclerView>(R.id.rvFolder).adapter as FolderAdapter).items
        // Folders follow "All"; Screenshots comes before Camera because its only item, id 3, is
        // the newest row.
        assertEquals(listOf("All" to 3, "Screenshots" to 1, "Camera" to 2), folders.map { it.name to it.count })

        media += Media(images, 5, "dog", "Pets", "image/jpeg", Random(5).nextBytes(100))
        // The picker learns of the new row only through this change notification on the images
        // uri.
        app.contentResolver.notifyChange(images, null)
        waitFor("the rescan") { adapter.itemCount == 4 }
        // Dog, id 5, is now the newest row, so its Pets folder follows All at index 1.
        assertEquals("Pets" to 1, (activity.findViewById<RecyclerView>(R.id.rvFolder).adapter as FolderAdapter).items[1].let { it.name to it.count })
    }

    @Test
    fun tapOnPhotoMakesTheTvReadItsBytes() {
        val activity = openPicker(ImagePickerActivity::class.java)
        // Position 1 is "cat", id 2, which is media[1]: a 3000-byte PNG.
        tap(activity, 1)
        // The manager's timer appears once the launch has gone out, so the TV's read can be
        // checked after it.
        waitFor("the launch") { CastManager.getInstance().timer != null }
        assertEquals(sha256(media[1].bytes), tv.player.sha256())
        assertEquals(3000L, tv.player.bytes())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CastControlsImageActivity::class.java.name, next.component!!.className)
        // The viewer is told to open on the tapped position.
        assertEquals(1, next.getIntExtra("position", -1))
    }

    @Test
    fun thumbnailTapPagesTheViewerOrWithNoTvShowsTheConnectDialog() {
        val picker = openPicker(ImagePickerActivity::class.java)
        tap(picker, 1)
        waitFor("the launch") { CastManager.getInstance().timer != null }
        // Built from the intent the picker started, so the viewer opens on position 1.
        val viewer = Robolectric.buildActivity(CastControlsImageActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // Drains the looper, then lays the queue out at 1080 x 300 so the holder at that position
        // exists.
        fun thumbnail(position: Int): android.view.View {
            shadowOf(Looper.getMainLooper()).idle()
            val queue = viewer.binding.rvQueue
            queue.measure(0, 0)
            queue.layout(0, 0, 1080, 300)
            return queue.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(1, viewer.binding.vpImage.currentItem)

        // With the TV connected, tapping thumbnail 0 pages the viewer to 0.
        thumbnail(0).performClick()
        assertEquals(0, viewer.binding.vpImage.currentItem)

        // Clearing the flag is what this test uses to mean no TV, so the next tap must leave the
        // pager on 0 and show a dialog.
        AppHelper.notificationShowing = false
        thumbnail(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, viewer.binding.vpImage.currentItem)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Shared start of the video tests: the only video row, id 4, is tapped, the launch counts as
     * done once mediaControl is set, and the TV must be playing the exact mp4 bytes. Returns the
     * intent the picker started next.
     */
    private fun castVideo(): Intent {
        val activity = openPicker(VideoPickerActivity::class.java)
        tap(activity, 0)
        waitFor("the launch") { CastManager.getInstance().mediaControl != null }
        assertEquals(TvPlayer.State.Playing, tv.player.state())
        assertEquals(sha256(media[3].bytes), tv.player.sha256())
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun videoPlaysPausesSeeksAndStops() {
        val intent = castVideo()
        assertEquals(CastControlsActivity::class.java.name, intent.component!!.className)
        val controls = Robolectric.buildActivity(CastControlsActivity::class.java, intent).setup().get()
        // The poll must report 60000 ms, the 60 s written into mp4()'s mvhd.
        waitFor("the position poll") { controls.duration == 60000L }

        // Lets playback run about 300 ms so the paused position is at least that.
        Thread.sleep(300)
        controls.findViewById<android.view.View>(R.id.play).performClick()
        waitFor("pause") { tv.player.state() == TvPlayer.State.Paused }
        val paused = tv.player.position()
        assertTrue("paused where it played to", paused >= 300)
        // The controls must reach the TV's paused position through their poll.
        waitFor("the paused position") { controls.position == paused }

        controls.findViewById<android.view.View>(R.id.iv_forward_10_sec).performClick()
        // Forward 10 s must be exact: a pause at 450 ms ends at 10450 ms.
        waitFor("seek +10 s") { tv.player.position() == paused + 10000 }

        controls.findViewById<android.view.View>(R.id.stop).performClick()
        waitFor("stop") { tv.player.state() == TvPlayer.State.Idle }
        // Stop also closes the controls screen.
        assertTrue(controls.isFinishing)
    }

    @Test
    fun notificationStopEndsTheCast() {
        castVideo()
        // Shadow of the system NotificationManager, whose list is polled for the cast
        // notification.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the cast notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals(CastNotifications.CHANNEL_ID, notification.channelId)
        // Sends the Stop action's PendingIntent as a tap on it would; the cast must end and the
        // notification be removed.
        notification.actions.single { it.title == "Stop" }.actionIntent.send()
        waitFor("stop") { tv.player.state() == TvPlayer.State.Idle }
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun tapWhileNotConnectedShowsTheConnectDialog() {
        // setUp has paired, so clearing the flag alone must make the tap show the connect dialog
        // and send no url to the TV.
        AppHelper.notificationShowing = false
        val activity = openPicker(ImagePickerActivity::class.java)
        tap(activity, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, tv.player.url())
    }

    @Test
    fun unreadableMediaStoreIsToldNotThrown() {
        // Every query now throws SecurityException, which the picker must report in a snackbar
        // instead of crashing.
        unreadable = true
        val activity = Robolectric.buildActivity(ImagePickerActivity::class.java).setup().get()
        val note = activity.getString(R.string.no_media_read)
        // Polled, since the snackbar appears only after the failed load.
        waitFor("the note") { activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text == note }
    }

    @Test
    fun closedPickerLetsGoOfTheConnectivityReceiver() {
        Robolectric.buildActivity(ImagePickerActivity::class.java).setup().destroy()
        // Identity check against the manager's own receiver object, so receivers registered for
        // other purposes do not affect the result.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === CastManager.getInstance().connectivityReceiver })
    }

    @Test
    fun audioKeepsItsStoredModificationDate() {
        // Added after setUp, so this row has no byte stream; only its columns are read.
        media += Media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 6, "song", "Music", "audio/mpeg", Random(6).nextBytes(100))
        val audio = kotlinx.coroutines.runBlocking { FileOperations.queryAudioOnDevice(app, "") }
        // DATE_MODIFIED is 1000 + 6 = 1006, returned as text.
        assertEquals("1006", audio.single().lastModified)
    }
}
