/*
 * Registers observers that run a listener whenever a content URI or any of its descendants
 * changes.
 */
package app.media

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Handler

object ContentObservers {
    fun supportsScopedStorage(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    fun registerObserver(
        resolver: ContentResolver,
        contentUri: Uri,
        listener: (Boolean) -> Unit
    ): ContentChangeObserver {
        // Handler() binds to the calling thread's Looper, so registerObserver must be called on a
        // thread that has one, and callbacks are delivered there.
        val handler = Handler()
        return ContentChangeObserver(listener, handler).apply {
            resolver.registerContentObserver(
                contentUri,
                true,
                this
            )
        }
    }
}
