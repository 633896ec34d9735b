package ui.messages

import android.widget.TextView
import dialogs.DismissibleDialog

/**
 * Pairs a message TextView with an optional dialog; shown starts false.
 */
class MessageViewHolder(val owner: DismissibleDialog?, val messageView: TextView) {

    var shown: Boolean = false
}
