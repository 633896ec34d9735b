/*
 * Each page change sets the adapter's selected position, redraws the whole thumbnail list and
 * scrolls the strip to that page, then casts the page when the check below passes.
 */
package handlers

import android.annotation.SuppressLint
import androidx.viewpager2.widget.ViewPager2
import app.cast.CastManager
import app.remote2.AppHelper
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsImageActivity

/**
 * The image control screen's pager: the page shown is marked in the thumbnail strip and, while a
 * TV is connected, cast in place of the one before (the controls screen stays as it is).
 */
class PageChangeListener(private val activity: CastControlsImageActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * Read once at construction, so the activity's startPosition must be set before this listener
     * is made; selecting that page first does not cast it again.
     */
    private var castPosition = activity.startPosition

    @SuppressLint("NotifyDataSetChanged")
    override fun onPageSelected(position: Int) {
        activity.adapter.selectedPosition = position
        // A full redraw clears the old highlight as well as drawing the new one.
        activity.adapter.notifyDataSetChanged()
        activity.binding.rvQueue.scrollToPosition(position)
        if (position != castPosition && AppHelper.notificationShowing) {
            castPosition = position
            CastManager.getInstance().castImage(activity, CastControlsImageActivity.mediaItems, position, true)
        }
    }
}
