/*
 * There are exactly three outcomes; because the class is sealed, a when over them can be
 * exhaustive.
 */
package mediaresult

import app.model.MediaItem

/** What the picker's view model publishes after a media-store query. */
sealed class MediaState {
    class Images(@JvmField val items: List<MediaItem>) : MediaState()
    class Videos(@JvmField val items: List<MediaItem>) : MediaState()
    class Failure(@JvmField val error: Throwable) : MediaState()
}
