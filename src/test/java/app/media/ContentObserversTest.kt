/*
 * Checks that an observer registered through ContentObservers on the images URI hears a change to
 * a child URI. Its listener gets false once the main looper runs, and nothing after the observer
 * is unregistered.
 */
package app.media

import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentObserversTest {
    @Test
    fun mediaStoreChangeReachesTheListenerOnItsLooper() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val seen = mutableListOf<Boolean>()
        val observer = ContentObservers.registerObserver(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) { seen += it }

        resolver.notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null)
        // Delivery is posted to the main looper, so it must be idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), seen)

        resolver.unregisterContentObserver(observer)
        resolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }
}
