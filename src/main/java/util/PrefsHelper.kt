package util

import android.view.View

/** Shows and hides views for the remote screen's sale banner. */
object PrefsHelper {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
