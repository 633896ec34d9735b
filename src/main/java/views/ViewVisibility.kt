/*
 * Sets a view's visibility: show makes it VISIBLE, hide makes it GONE so it takes no layout space.
 */
package views

import android.view.View

/** Shows and hides the picker's panels. */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
