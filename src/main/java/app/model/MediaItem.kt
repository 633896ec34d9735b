/*
 * Holds one media-store entry as an immutable data class; equality and copy cover all thirteen
 * fields, including isSelected and duration.
 */
package app.model

import android.net.Uri

/**
 * One picture, video or audio file of the phone's media store. The grids load imageUrl, the
 * control screen's thumbnail loads url: both are the content uri.
 */
data class MediaItem(
    @JvmField val id: Long,
    @JvmField val uri: Uri,
    @JvmField val path: String,
    @JvmField val title: String,
    @JvmField val size: String,
    @JvmField val mimeType: String,
    @JvmField val width: String?,
    @JvmField val height: String?,
    @JvmField val lastModified: String,
    @JvmField val isFavorite: Boolean,
    @JvmField val folder: String,
    @JvmField val isSelected: Boolean,
    @JvmField val duration: String
) {
    /**
     * Fills path from uri.toString(), sets isSelected to false and leaves duration empty. Items
     * built this way therefore differ in equality from otherwise identical items that carry
     * another path or a duration.
     */
    constructor(
        id: Long, uri: Uri, title: String, size: String, mimeType: String, width: String?,
        height: String?, lastModified: String, isFavorite: Boolean, folder: String
    ) : this(id, uri, uri.toString(), title, size, mimeType, width, height, lastModified, isFavorite, folder, false, "")

    val imageUrl: Uri get() = uri
    val url: Uri get() = uri
    val signature: String get() = lastModified
}
