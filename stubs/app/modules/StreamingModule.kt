// Stand-in for the MJPEG screen-streaming module, which no registry serves.
package app.modules

import android.content.Context
import androidx.fragment.app.Fragment
import app.state.StreamModel
import kotlinx.coroutines.flow.StateFlow

/** A way of streaming the screen: its id, the fragment that shows it, its status, start and stop. */
interface StreamingModule {
    val id: Id
    val fragmentClass: Class<out Fragment>
    /** null while stopped. */
    val status: StateFlow<StreamModel.Status?>

    fun start(context: Context)
    fun stop(context: Context)

    data class Id(val value: String)
}
