/*
 * Each load records its kind, queries the device through FileOperations and publishes Images,
 * Videos or Failure in folderData. Only the first load registers a content observer, for that
 * load's kind's media-store URI; the observer's handler is given this view model. rescan repeats
 * the last recorded kind on viewModelScope, and onCleared unregisters the observer.
 */
package mediapicker

import android.app.Application
import android.database.ContentObserver
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.media.ContentObservers
import app.media.FileOperations
import handlers.CastDispatchHandler
import kotlinx.coroutines.launch
import mediaresult.MediaState

/**
 * Runs the picker's media-store queries and publishes the result in folderData. After the first
 * load, a change in the media store loads the same kind again.
 */
class MediaPickerViewModel(application: Application) : AndroidViewModel(application) {
    val folderData = MutableLiveData<MediaState>()
    private var kind: String? = null
    private var observer: ContentObserver? = null

    suspend fun loadImages() = load("image")

    suspend fun loadVideos() = load("video")

    suspend fun loadAudio() = load("audio")

    /** Loads the last kind again, on a media-store change. */
    fun rescan() {
        // With no load done yet, there is no kind to repeat and rescan does nothing.
        val last = kind ?: return
        viewModelScope.launch { load(last) }
    }

    private suspend fun load(type: String) {
        val app = getApplication<Application>()
        if (observer == null) {
            val uri = when (type) {
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // The observer is registered once for the life of the view model; the first load picks
            // the URI, so calling loadAudio first observes audio only.
            observer = ContentObservers.registerObserver(app.contentResolver, uri, CastDispatchHandler(this, 2))
        }
        kind = type
        // LiveData's value setter needs the main thread, which rescan gets from viewModelScope;
        // other callers must call load from the main thread too.
        folderData.value = try {
            when (type) {
                "video" -> MediaState.Videos(FileOperations.queryVideosOnDevice(app, ""))
                "audio" -> MediaState.Videos(FileOperations.queryAudioOnDevice(app, ""))
                else -> MediaState.Images(FileOperations.queryImagesOnDevice(app, ""))
            }
        } catch (e: Exception) {
            // Any exception from a query becomes a Failure state instead of leaving load.
            MediaState.Failure(e)
        }
    }

    override fun onCleared() {
        // Unregistering here stops the resolver from holding the observer after the view model is
        // gone.
        observer?.let { getApplication<Application>().contentResolver.unregisterContentObserver(it) }
    }
}
