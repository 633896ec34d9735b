/*
 * Pairs an optional dialog with its message TextView and a mutable shown flag.
 */
package ui.messages

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog

class MessageViewHolder(val owner: MaterialDialog?, val messageView: TextView) {

    var shown: Boolean = false
}
