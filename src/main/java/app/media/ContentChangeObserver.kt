/*
 * Relays each content change callback to a listener lambda, passing along the selfChange flag, on
 * the given Handler's thread.
 */
package app.media

import android.database.ContentObserver
import android.os.Handler

class ContentChangeObserver(val listener: (Boolean) -> Unit, handler: Handler) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        listener(selfChange)

    }
}
