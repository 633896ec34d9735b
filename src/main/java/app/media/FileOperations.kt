/*
 * Queries the device's shared MediaStore for audio, image and video entries and turns each cursor
 * row into a MediaItem. Each query runs on the IO dispatcher, sorts newest first, and applies a
 * caller-supplied selection with no selection arguments. Rows missing a size or bucket folder are
 * skipped. On platforms newer than Android 10, checked through
 * ContentObservers.supportsScopedStorage, the image and video queries also read the favorite flag.
 * Each call fills a fresh list inside the IO block and returns it once the block finishes.
 */
package app.media

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentUris
import android.provider.MediaStore
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.ContentObservers.supportsScopedStorage
import model.MediaItem

object FileOperations {
    /**
     * Because selectionArgs is passed as null, the selection string must hold any values
     * literally; a null cursor from query leaves the list empty.
     */
    suspend fun queryAudioOnDevice(context: Application, selection: String): ArrayList<MediaItem> {
        val deviceAudioFiles: ArrayList<MediaItem> = arrayListOf()
        // withContext suspends the caller until the block finishes, so the list is complete when
        // it is returned below.
        withContext(Dispatchers.IO) {
            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.BUCKET_DISPLAY_NAME
            )
            // Newest files come first, since DATE_MODIFIED is sorted descending.
            val sortBy = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
            // use closes the cursor even if a row throws; a null cursor skips the loop entirely.
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortBy
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                    // A missing display name becomes an empty string, so audio rows never fail on
                    // the name.
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                            ?: ""

                    // Size is read as text because MediaItem takes it as a String.
                    val size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))

                    val mimeType =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE))

                    val date = Calendar.getInstance()
                    // If DATE_MODIFIED is null, the current time is used as Date.toString() text,
                    // which has a different form from the column's numeric seconds.
                    val modifiedTime = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)) ?: date.time.toString()

                    // The playable content URI is the audio collection URI with the row id
                    // appended.
                    val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                    val folder =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME))

                    // A row is kept only when both size and folder are present; mimeType!! throws
                    // on a null MIME type, which ends the whole query.
                    val audioFile: MediaItem = if (size != null && folder != null) {
                        // Audio rows pass empty strings in the width and height positions and true
                        // where image rows pass their favorite flag.
                        MediaItem(
                            id,
                            contentUri,
                            displayName,
                            size,
                            mimeType!!,
                            "",
                            "",
                            modifiedTime,
                            true,
                            folder
                        )
                    } else {
                        continue
                    }
                    deviceAudioFiles.add(
                        audioFile
                    )
                }
                cursor.close()
            }
        }
        return deviceAudioFiles
    }

    /**
     * Suppresses the lint warning about getColumnIndex possibly returning -1; every column read
     * below is in the projection.
     */
    @SuppressLint("Range")

    suspend

    fun queryImagesOnDevice(context: Application, selection: String): ArrayList<MediaItem> {
        val deviceImages: ArrayList<MediaItem> = arrayListOf()

        withContext(Dispatchers.IO) {
            // var, because the IS_FAVORITE column is appended below on newer platforms.
            var projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )


            if (supportsScopedStorage()) {
                // IS_FAVORITE is only requested where the check passes, and the read at isFavorite
                // is guarded by the same check, so the column is never looked up when it is
                // absent.
                projection = projection.plus(MediaStore.MediaColumns.IS_FAVORITE)

            }

            // Images are sorted by DATE_ADDED, newest first, rather than by modification time as
            // audio is.
            val sortBy = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortBy
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))

                    // TITLE, not DISPLAY_NAME, supplies the image name.
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE))

                    val size = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                    val mimeType =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE))
                    val width =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH))
                    val height =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT))

                    // Despite the name, this holds DATE_ADDED.
                    val modifiedTime =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))

                    val folder =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))


                    // The flag arrives as text, so only "1" counts as favorite; older platforms
                    // always get "0".
                    val isFavorite =
                        if (supportsScopedStorage()) cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.IS_FAVORITE)) else "0"

                    val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                    // Rows without size or folder are dropped before any MediaItem is built.
                    if (size == null || folder == null) {
                        continue
                    }
                    deviceImages.add(
                        try {
                            MediaItem(
                                id,
                                contentUri,
                                displayName!!,
                                size,
                                mimeType!!,
                                width,
                                height,
                                modifiedTime!!,
                                isFavorite == "1",
                                folder
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()

                            // Retry with placeholder dimensions and no folder
                            MediaItem(
                                id,
                                contentUri,
                                displayName!!,
                                size,
                                mimeType!!,
                                "0",
                                "0",
                                modifiedTime!!,
                                isFavorite == "1",
                                ""
                            )
                        }
                    )

                }
                cursor.close()
            }

        }

        return deviceImages
    }

    suspend fun queryVideosOnDevice(context: Application, selection: String): ArrayList<MediaItem> {

        val deviceVideos: ArrayList<MediaItem> = arrayListOf()

        withContext(Dispatchers.IO) {

            // var, because favorite and relative-path columns are appended below on newer
            // platforms.
            var projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
            )


            if (supportsScopedStorage()) {
                // Both extra columns are added in one plus call, which keeps the projection order
                // fixed for these platforms.
                projection = projection.plus(arrayOf(MediaStore.Video.VideoColumns.IS_FAVORITE, MediaStore.MediaColumns.RELATIVE_PATH))
            }
            // Videos, like images, are sorted newest-added first.
            val sortBy = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, null, sortBy
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                    val displayName =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))

                    val size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                    val mimeType =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                    val width =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH))
                    val height =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT))

                    val modifiedTime =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                    // Duration is read in milliseconds and only feeds the formatted text below.
                    val duration =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))

                    val folder =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME))


                    val isFavorite = if (supportsScopedStorage())
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.IS_FAVORITE))
                    else "0"

                    val uriOnStorage = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                    // Hours are dropped by the modulo steps: 754000 ms gives 12 minutes and 754
                    // seconds, so "12:34", while 3723000 ms gives 62 % 60 = 2 and 3723 % 60 = 3,
                    // so "02:03".
                    val formattedDuration =
                        String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(duration) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(duration) % 60
                        )

                    // Video rows use a longer argument list than image rows, ending with a false
                    // flag and the formatted duration.
                    if (size != null && folder != null) {
                        deviceVideos.add(
                            MediaItem(
                                id,
                                uriOnStorage,
                                "yo",
                                displayName!!,
                                size,
                                mimeType!!,
                                width,
                                height,
                                modifiedTime!!,
                                isFavorite == "1",
                                folder,
                                false,
                                formattedDuration
                            )
                        )

                    } else {
                        // A row missing size or folder is skipped, just as in the audio and image
                        // queries.
                        continue
                    }

                }
                cursor.close()
            }

        }

        return deviceVideos
    }


}
